/*
 * Static helpers: a shared thread provider for background work, resource reads that pick a method
 * by API level, and a check whether a context is an activity that is going away.
 */
package com.dalvavex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.dalvavex.utils.thread.ThreadConfig;

public class ActivityUtil {
    private static ThreadConfig.Provider provider;

    /** The thread provider the SDK's background work runs on. */
    public static void setProvider(ThreadConfig.Provider threadProvider) {
        provider = threadProvider;
    }

    public static ThreadConfig.Provider getProvider() {
        return provider;
    }

    public static Drawable getDrawable(Resources resources, int resId) {
        // From API 21 the two-argument form is used with no theme; older devices only have the
        // one-argument form.
        return Build.VERSION.SDK_INT >= 21 ? resources.getDrawable(resId, null) : resources.getDrawable(resId);
    }

    public static int getColor(Resources resources, int resId) {
        return Build.VERSION.SDK_INT >= 23 ? resources.getColor(resId, null) : resources.getColor(resId);
    }

    /** A context that is a finishing or destroyed activity. */
    public static boolean isFinishing(Context context) {
        if (!(context instanceof Activity)) return false;
        Activity activity = (Activity) context;
        // isDestroyed is checked only from API 17, where it exists.
        return activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed());
    }
}
