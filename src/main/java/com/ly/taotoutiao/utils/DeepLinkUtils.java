/*
 * Opens a URL with an ACTION_VIEW intent only after the package manager resolves an activity for
 * it, and reports as a boolean whether it started.
 */
package com.ly.taotoutiao.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 深度链接：有应用能打开该链接时打开它
 */
public class DeepLinkUtils {

    /**
     * 已打开返回true；链接为空或没有应用能处理时返回false
     */
    public static boolean handleDeepLink(String url, Context context) {
        if (TextUtils.isEmpty(url)) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets this start an activity from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Any failure to start is reported as false as well.
            return false;
        }
    }
}
