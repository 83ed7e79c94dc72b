/*
 * Writes debug and error lines to logcat and, when file logging is on, appends them to a log file.
 * configure sets both switches and must run before init, because init sets the file path only when
 * file logging is already on and a context is given. Until then, file lines are skipped, since
 * toFile needs both the switch and the path.
 */
package com.dalvavex.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The video SDK's log: to logcat and, when configured, to a file in the app's files folder. */
public class LogUtil {
    private static boolean logCat;
    private static boolean fileLog;
    private static File logFile;

    public static void configure(boolean useLogCat, Boolean useFileLog) {
        logCat = useLogCat;
        // A null Boolean counts as off, so unboxing never throws here.
        fileLog = useFileLog != null && useFileLog;
    }

    public static void init(Context context) {
        if (fileLog && context != null) {
            logFile = new File(context.getFilesDir(), "videosdk.log");
        }
    }

    public static boolean isEnabled() {
        return logCat || fileLog;
    }

    public static boolean isEnable() {
        return isEnabled();
    }

    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void debug(String tag, String message, Exception e) {
        d(tag, message + ": " + Log.getStackTraceString(e));
    }

    public static void d(String tag, String message) {
        if (logCat) Log.d(tag, String.valueOf(message));
        toFile("D", tag, message);
    }

    public static void e(String tag, String message) {
        if (logCat) Log.e(tag, String.valueOf(message));
        toFile("E", tag, message);
    }

    /** A line kept in the log file whatever the logcat setting; success lines only go to logcat. */
    public static void record(boolean success, String message) {
        // Both branches reach logcat and the file the same way; only the level, D or E, differs.
        if (success) {
            d("record", message);
        } else {
            e("record", message);
        }
    }

    /**
     * Synchronized, so lines from different threads are appended whole. Any failure to open or
     * write the file is swallowed, and the caller goes on.
     */
    private static synchronized void toFile(String level, String tag, String message) {
        if (!fileLog || logFile == null) return;
        try (FileWriter writer = new FileWriter(logFile, true)) {
            String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            writer.write(time + " " + level + "/" + tag + ": " + message + "\n");
        } catch (Exception ignored) {
        }
    }
}
