// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by Maven Central).
// ShareUtils's shares. Sharing needs the platform's client app: share() reports onStart, then, with the
// client installed, hands the share over (an ACTION_SEND to the client carrying the text or link and the image)
// and reports it done (onResult); without it, it says "没有安装应用" and reports the error (onError). The
// listener is optional.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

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
        if (platform == null) return;
        if (listener != null) listener.onStart(platform);
        if (UMShareAPI.isInstalled(activity, platform)) {
            handOver();
            if (listener != null) listener.onResult(platform);
        } else {
            // the app's listeners only log the error: the user is told here that the client is missing
            android.widget.Toast.makeText(activity, UMShareAPI.NOT_INSTALLED.substring(5), android.widget.Toast.LENGTH_SHORT).show();
            if (listener != null) listener.onError(platform, new Throwable(UMShareAPI.NOT_INSTALLED));
        }
    }

    /** Sends the text, or the link with its title and description, and a bitmap image to the client app. */
    private void handOver() {
        Intent send = new Intent(Intent.ACTION_SEND).setPackage(UMShareAPI.client(platform)).setType("text/plain");
        if (media instanceof UMWeb) {
            UMWeb web = (UMWeb) media;
            send.putExtra(Intent.EXTRA_SUBJECT, web.title).putExtra(Intent.EXTRA_TEXT, web.description + "\n" + web.url);
        } else send.putExtra(Intent.EXTRA_TEXT, text);
        if (media instanceof UMImage && ((UMImage) media).source instanceof Bitmap) {
            // the media store gives the image a content address the client can read, or null when it can't keep it
            String image = MediaStore.Images.Media.insertImage(activity.getContentResolver(), (Bitmap) ((UMImage) media).source, text, text);
            if (image != null) send.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(image));
        }
        activity.startActivity(send);
    }
}
