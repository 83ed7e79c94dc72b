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
 * 通过友盟分享：网页链接或图片。分享需要从Activity发起，其他Context不分享
 */
public class ShareUtils {

    public static void shareWeb(Activity activity, SHARE_MEDIA platform, UMShareListener listener,
                                String title, String description, String url) {
        shareWeb(activity, platform, listener, title, description, url, null);
    }

    /**
     * thumbUrl为空时不带缩略图
     */
    public static void shareWeb(Activity activity, SHARE_MEDIA platform, UMShareListener listener,
                                String title, String description, String url, String thumbUrl) {
        if (activity == null || TextUtils.isEmpty(url)) return;
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        if (!TextUtils.isEmpty(thumbUrl)) {
            web.setThumb(new UMImage(activity, thumbUrl));
        }
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }

    public static void shareImage(Context context, SHARE_MEDIA platform, String text, Bitmap bitmap,
                                  UMShareListener listener) {
        if (!(context instanceof Activity) || bitmap == null) return;
        Activity activity = (Activity) context;
        new ShareAction(activity).setPlatform(platform).withText(text)
                .withMedia(new UMImage(activity, bitmap)).setCallback(listener).share();
    }
}
