/*
 * Reads and writes booleans in one private preferences file through the shared app context, which
 * must be set before the first call.
 */
package com.dalvavex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The video SDK's own settings file. */
public class PrefUtil {
    private static final String FILE = "video_sdk_prefs";

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply saves to disk in the background, while later reads see the new value at once.
        prefs().edit().putBoolean(key, value).apply();
    }
}
