/*
 * Four int daily and total counters and limits, all defaulting to zero.
 */
package com.ly.taotoutiao.model.news;

public class AdCardClickEntity {
    public int total_day_upper_limit;
    public int times;
    public int total_times;
    public int day_upper_limit;
}
