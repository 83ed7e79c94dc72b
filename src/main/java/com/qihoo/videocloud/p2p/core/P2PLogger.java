/*
 * Gates each log call on one static level: a call writes only when the set level is at or below
 * its own. For example, after setLogLevel(LOG_LEVEL_WARN), w and e reach logcat while v, d and i
 * are dropped.
 */
package com.qihoo.videocloud.p2p.core;

import android.util.Log;

/** The P2P log, written to logcat from the set level up; LOG_LEVEL_NONE writes nothing. */
public class P2PLogger {
    public static final int LOG_LEVEL_TRACE = 0;
    public static final int LOG_LEVEL_DEBUG = 1;
    public static final int LOG_LEVEL_INFO = 2;
    public static final int LOG_LEVEL_WARN = 3;
    public static final int LOG_LEVEL_ERROR = 4;
    public static final int LOG_LEVEL_NONE = 5;

    /**
     * The level starts at LOG_LEVEL_NONE, so every call stays silent until setLogLevel lowers it.
     */
    private static int logLevel = LOG_LEVEL_NONE;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void v(String tag, String message) {
        if (logLevel <= LOG_LEVEL_TRACE) Log.v(tag, message);
    }

    public static void d(String tag, String message) {
        if (logLevel <= LOG_LEVEL_DEBUG) Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        if (logLevel <= LOG_LEVEL_INFO) Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        if (logLevel <= LOG_LEVEL_WARN) Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        if (logLevel <= LOG_LEVEL_ERROR) Log.e(tag, message);
    }
}
