// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by Maven Central).
// ShareUtils's shares. Sharing needs the platform's client app: share() reports onStart, then, with the
// client installed, hands the share over and reports it done (onResult); without it, it says "没有安装应用" and
// reports the error (onError).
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
        if (UMShareAPI.isInstalled(activity, platform)) listener.onResult(platform);
        else {
            // the app's listeners only log the error: the user is told here that the client is missing
            android.widget.Toast.makeText(activity, UMShareAPI.NOT_INSTALLED.substring(5), android.widget.Toast.LENGTH_SHORT).show();
            listener.onError(platform, new Throwable(UMShareAPI.NOT_INSTALLED));
        }
    }
}
