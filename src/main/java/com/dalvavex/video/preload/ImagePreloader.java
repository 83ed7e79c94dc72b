/*
 * Keeps one lazily created shared instance. For each url it is given, it asks Glide to download
 * the original-size image into Glide's cache. A url that fails is logged, and the remaining urls
 * are still requested.
 */
package com.dalvavex.video.preload;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.dalvavex.utils.AppContext;
import com.dalvavex.utils.LogUtil;

import java.util.List;

/** Fetches images into the image cache before they are shown. */
public class ImagePreloader {
    private static ImagePreloader instance;

    public static synchronized ImagePreloader getInstance() {
        if (instance == null) {
            instance = new ImagePreloader();
        }
        return instance;
    }

    public void preload(List<String> urls) {
        for (String url : urls) {
            try {
                // The future that downloadOnly returns is neither kept nor waited on, so this loop
                // only starts the downloads.
                Glide.with(AppContext.getContext()).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            } catch (Exception e) {
                LogUtil.e("ImagePreloader", url + ": " + e);
            }
        }
    }
}
