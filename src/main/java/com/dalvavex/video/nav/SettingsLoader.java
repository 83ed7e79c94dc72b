/*
 * Builds a VideoSetting from an explicit app id and the app's manifest meta-data. load reads the
 * meta-data once, resolves the id, channel and key, and returns an anonymous object that holds
 * those values fixed. It answers ad spaces and auto-pause with constants.
 */
package com.dalvavex.video.nav;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalvavex.video.VideoSetting;

/**
 * The SDK's settings: the app id given, else the manifest's VIDEO_SDK_APPID meta-data, else the
 * package name; the channel and key from the VIDEO_SDK_CHANNEL and VIDEO_SDK_SECKEY meta-data.
 */
public class SettingsLoader {

    public static VideoSetting load(Context context, String appid) {
        // If the meta-data lookup fails, the exception is swallowed and meta stays null, so the
        // channel and key fall back to empty strings and the id to the argument or the package
        // name.
        Bundle meta = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            meta = info.metaData;
        } catch (Exception ignored) {
        }
        // The order is: a non-empty appid argument, then the VIDEO_SDK_APPID meta-data, then the
        // package name. The meta-data is read with get and String.valueOf, so a value stored as a
        // number also becomes a string.
        final String id = !TextUtils.isEmpty(appid) ? appid : meta != null && meta.get("VIDEO_SDK_APPID") != null
                ? String.valueOf(meta.get("VIDEO_SDK_APPID")) : context.getPackageName();
        // load returns null only when every source gives an empty id.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        final String channel = meta == null ? "" : meta.getString("VIDEO_SDK_CHANNEL", "");
        final String seckey = meta == null ? "" : meta.getString("VIDEO_SDK_SECKEY", "");
        return new VideoSetting() {
            @Override
            public String GetAppid() {
                return id;
            }

            @Override
            public String getChanel() {
                return channel;
            }

            @Override
            public String getSeckey() {
                return seckey;
            }

            @Override
            public AdSpace getAdSpace(int type) {
                // Each ad type gets its own space id, built from the app id and the type. For
                // example, id "app" and type 2 give "app_2". Every space asks for 1 ad per request
                // and 3 per list page.
                return new AdSpace(id + "_" + type, 1, 3);
            }

            @Override
            public boolean isAutoPauseOnStop() {
                return true;
            }
        };
    }
}
