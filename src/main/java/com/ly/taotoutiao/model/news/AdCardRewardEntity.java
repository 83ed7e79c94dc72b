/*
 * Reward record with a reward type string and an int reward amount.
 */
package com.ly.taotoutiao.model.news;

public class AdCardRewardEntity {

    public String reward_type;
    public int reward;
}
