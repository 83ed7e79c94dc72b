/*
 * Writes info-level log lines, under the fixed tag or a given one; a null message is logged as
 * "null".
 */
package com.calroza.juhe_sdk.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "juhe_sdk";

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
