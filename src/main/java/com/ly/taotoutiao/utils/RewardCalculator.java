/*
 * Float helpers for reward coins: one multiplies a base amount by a multiplier, the other parses
 * multiplier text with a fallback.
 */
package com.ly.taotoutiao.utils;

/**
 * 奖励金币的计算：基础奖励乘以加倍卡倍数。
 */
public class RewardCalculator {

    public static float multiply(float num, float rate) {
        // For example, 10 × 1.5 gives 15.0; results carry float rounding.
        return num * rate;
    }

    /** 解析倍数，空或不是数字时用默认值 */
    public static float parseOrDefault(String value, float defaultValue) {
        try {
            // parseFloat(null) throws NullPointerException, so that is caught alongside malformed
            // text. Surrounding spaces are trimmed, so " 2 " parses to 2.0.
            return Float.parseFloat(value);
        } catch (NullPointerException | NumberFormatException e) {
            return defaultValue;
        }
    }
}
