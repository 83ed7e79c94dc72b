package com.dalvavex.video.image;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/** Shows an image url in a drawee view; an empty url clears it. */
public class ImageLoader {
    public static void load(SimpleDraweeView view, String url) {
        if (view == null) return;
        view.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }
}
