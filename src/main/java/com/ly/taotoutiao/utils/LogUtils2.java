/*
 * Thin wrappers over android.util.Log, several of which are aliases. log and info write at info
 * level, debug and d at debug level, and e and error at error level; the three-argument forms also
 * attach a stack trace.
 */
package com.ly.taotoutiao.utils;

import android.util.Log;

/**
 * Log helpers; every message goes to logcat under the given tag.
 */
public class LogUtils2 {

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", which Log would otherwise not
        // accept.
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
