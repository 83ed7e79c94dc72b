/*
 * Three int settings, prob, mul and day_times, each zero when unset.
 */
package com.ly.taotoutiao.model.initsetting;

public class DoubleNewsReward {
    public int prob;
    public int mul;
    public int day_times;
}
