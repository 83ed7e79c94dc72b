/*
 * Wraps UMeng's ShareAction to send either a web link or an image to the chosen platform. Both
 * shareWeb overloads build a UMWeb with a title and description and add a thumbnail only for a
 * non-empty image URL. shareImage sends text together with a bitmap and needs an Activity as its
 * context. Results go to the given UMShareListener.
 */
package com.ly.taotoutiao.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享：网页链接或图片分享到微信、朋友圈、QQ、QQ空间
 */
public class ShareUtils {

    /**
     * 分享网页，不带缩略图
     */
    public static void shareWeb(Activity activity, SHARE_MEDIA platform, UMShareListener listener, String title, String description, String url) {
        // Passes a null image URL, which the overload below treats as having no thumbnail.
        shareWeb(activity, platform, listener, title, description, url, null);
    }

    /**
     * 分享网页，imageUrl为缩略图地址，为空时不带缩略图
     */
    public static void shareWeb(Activity activity, SHARE_MEDIA platform, UMShareListener listener, String title, String description, String url, String imageUrl) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // A null or empty URL skips the thumbnail, so UMImage is never built from an empty string.
        if (!TextUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(activity, imageUrl));
        }
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }

    /**
     * 分享图片，text为附带文字；context须为Activity
     */
    public static void shareImage(Context context, SHARE_MEDIA platform, String text, Bitmap bitmap, UMShareListener listener) {
        // ShareAction is built on an Activity. For any other context the method only logs and
        // returns, and the listener is never called.
        if (!(context instanceof Activity)) {
            LogUtils2.e(ShareUtils.class.getName(), "share needs an activity");
            return;
        }
        new ShareAction((Activity) context).setPlatform(platform).withText(text)
                .withMedia(new UMImage(context, bitmap)).setCallback(listener).share();
    }
}
