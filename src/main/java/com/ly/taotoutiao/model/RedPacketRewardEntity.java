package com.ly.taotoutiao.model;

/**
 * Answer to grabbing a red packet; get_rewad 1 means this round was already taken.
 */
public class RedPacketRewardEntity {
    public int get_rewad;
    public RewardEntity.Reward reward;
}
