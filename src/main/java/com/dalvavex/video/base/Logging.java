package com.dalvavex.video.base;

import android.content.Context;

import com.dalvavex.utils.LogUtil;

/** Turns the SDK's logcat output on or off after init. */
public class Logging {
    private static boolean enabled;

    public static void init(boolean useLogCat, Context context) {
        enabled = useLogCat;
        LogUtil.d("Logging", "video sdk logging " + (useLogCat ? "on" : "off") + " for " + context.getPackageName());
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
