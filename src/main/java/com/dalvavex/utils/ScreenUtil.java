/*
 * Reads screen size, multi-window state, device identifiers, model, brand and the install channel
 * from the platform. No method keeps state, so each call asks the system again.
 */
package com.dalvavex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.MessageDigest;

/** Screen and device facts the video SDK puts into its requests and layouts. */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isMultiWindow(Activity activity) {
        // isInMultiWindowMode exists from API 24, and the check short-circuits so older devices
        // get false without calling it.
        return Build.VERSION.SDK_INT >= 24 && activity.isInMultiWindowMode();
    }

    /** The device's Android id. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null Android id becomes an empty string, so the hash below still has input.
        return id == null ? "" : id;
    }

    /** The MD5 of the Android id, model and brand: a device id that stays the same across apps. */
    public static String getDeviceId2(Context context) {
        String source = getDeviceId(context) + Build.MODEL + Build.BRAND;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            // Each digest byte is masked to 0..255 and printed as two lowercase hex digits, giving
            // 32 characters for MD5's 16 bytes.
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            // If MD5 or UTF-8 is unavailable, the string's hashCode, which may be negative, is
            // returned, so the id has a different format.
            return String.valueOf(source.hashCode());
        }
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    public static String getDeviceBrand(Context context) {
        return Build.BRAND;
    }

    /** The channel from the manifest's UMENG_CHANNEL meta-data; "" without one. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                // The value may be of any meta-data type and is turned to text, so a number comes
                // back in its decimal form.
                if (channel != null && !TextUtils.isEmpty(channel.toString())) {
                    return channel.toString();
                }
            }
        } catch (Exception ignored) {
        }
        // A missing package or meta-data entry, and any exception, all give an empty string.
        return "";
    }
}
