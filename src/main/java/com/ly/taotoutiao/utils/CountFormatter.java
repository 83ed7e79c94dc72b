/*
 * Turns an int count into a short display string.
 */
package com.ly.taotoutiao.utils;

import java.util.Locale;

/**
 * 点赞、分享等计数的显示：一万以下原样显示，一万及以上以“万”为单位保留一位小数，如 12345 显示为 1.2万。
 */
public class CountFormatter {

    public static String format(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Locale.US keeps the decimal point a dot; %.1f rounds, so 99999 shows as 10.0万.
        return String.format(Locale.US, "%.1f万", count / 10000f);
    }
}
