/*
 * Same field names as ActiveReward, except that num is a float.
 */
package com.ly.taotoutiao.model;

public class FirstSearchRewardEntity {
    public int event_type;
    public String reward_type;
    public float num;
}
