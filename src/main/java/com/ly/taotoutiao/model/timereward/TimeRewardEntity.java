/*
 * Holds a count, the time it can be taken, and a reward type.
 */
package com.ly.taotoutiao.model.timereward;

public class TimeRewardEntity {

    public int cnt;//  次数
    public long take_time;   //可以领取的时间
    public String reward_type;
}
