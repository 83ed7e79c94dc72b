package com.ly.taotoutiao.model;

/**
 * What the grabbed red packet dialog shows: the reward type ("cash" or "coin"), its amount, and a
 * message shown instead when nothing was won.
 */
public class RedPacketEntity {
    public String reward_type;
    public float num;
    public String message;

    public RedPacketEntity(String reward_type, float num, String message) {
        this.reward_type = reward_type;
        this.num = num;
        this.message = message;
    }
}
