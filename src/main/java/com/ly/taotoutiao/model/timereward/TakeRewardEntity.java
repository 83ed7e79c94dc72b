/*
 * Plain holder of a taken reward's amount, count, next type and time.
 */
package com.ly.taotoutiao.model.timereward;

public class TakeRewardEntity {
    public float reward;
    public int cnt;
    public String next_type;
    public long take_time;
    public String reward_type;
}
