package com.dalvavex.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtil {

    /** Seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatTime(int seconds) {
        if (seconds < 0) seconds = 0;
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String formatDuration(int seconds) {
        return formatTime(seconds);
    }

    public static String formatDuration(long seconds) {
        return formatTime((int) seconds);
    }

    /** Counts from 10000 on with the ten-thousands pattern, e.g. "%1$d万"; smaller ones with the other. */
    public static String formatCount(int count, String tenThousandFormat, String format) {
        if (count >= 10000) {
            return String.format(Locale.US, tenThousandFormat, count / 10000);
        }
        return String.format(Locale.US, format, count);
    }

    /** A refresh time in seconds since the epoch, as "HH:mm" today or "MM-dd HH:mm" before. */
    public static String formatRefreshTime(long refreshTime) {
        Date date = new Date(refreshTime * 1000);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
        return new SimpleDateFormat(today.equals(day) ? "HH:mm" : "MM-dd HH:mm", Locale.US).format(date);
    }
}
