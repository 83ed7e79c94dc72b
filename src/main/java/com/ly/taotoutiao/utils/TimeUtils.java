/*
 * Converts second-based timestamps into local calendar day numbers and into countdown, date-time
 * and duration strings; formatLoginPeriod subtracts two day numbers to count calendar days since
 * login.
 */
package com.ly.taotoutiao.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具：时间戳均为秒
 */
public class TimeUtils {
    private static final long DAY_SECONDS = 24 * 60 * 60;

    /**
     * 按本地时区计算的天序号（自1970-01-01起），同一天的时间戳得到同一个数，相差一天数值相差1
     */
    public static long getDayNumber(long seconds) {
        // The zone offset for that instant, so daylight saving is included; in UTC+8, 57600 s
        // (16:00 UTC) becomes 86400, which is day 1.
        long offset = TimeZone.getDefault().getOffset(seconds * 1000) / 1000;
        // floorDiv rounds toward minus infinity, so times before 1970 still land on the right day.
        return Math.floorDiv(seconds + offset, DAY_SECONDS);
    }

    /**
     * 倒计时：时:分:秒，如 01:05:09；到时（0及以下）为空串
     */
    public static String formatCountdown(long seconds) {
        if (seconds <= 0) return "";
        // Hours are not wrapped at 24: 90000 gives 25:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 消息时间：年-月-日 时:分
     */
    public static String formatTime(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        return format.format(new Date(seconds * 1000));
    }

    /**
     * 视频时长：分:秒，满一小时为 时:分:秒
     */
    public static String formatDuration(int seconds) {
        if (seconds < 0) seconds = 0;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 登录至今的天数；未登录（0）时为空
     */
    public static String formatLoginPeriod(long loginSeconds) {
        if (loginSeconds <= 0) return "";
        // Counts calendar-day changes, not 24-hour spans: a login at 23:59 yesterday gives 1, and
        // a future login is clamped to 0.
        long days = getDayNumber(System.currentTimeMillis() / 1000) - getDayNumber(loginSeconds);
        return String.valueOf(Math.max(days, 0));
    }
}
