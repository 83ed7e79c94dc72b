// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by Maven Central).
// Not called by the present code; for the missing ShareUtils. Sharing needs the platform's
// client app: share() reports onStart and then "not installed" (or no network) through onError.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private Object media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null || platform == null) return;
        listener.onStart(platform);
        listener.onError(platform, new Throwable(UMShareAPI.isInstalled(activity, platform)
                ? "2002 分享失败: no network" : UMShareAPI.NOT_INSTALLED));
    }
}
