package com.ly.taotoutiao.model;

/**
 * Reward for a hot-word search; take_time 0 means it is granted now.
 */
public class HotWordsRewardEntity {
    public float reward;
    public String reward_type;
    public int take_time;
}
