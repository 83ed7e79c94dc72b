package com.ly.taotoutiao.model;

/**
 * Coins given for coming back; 0 when there is nothing to give.
 */
public class ReturnRewardEntity {
    public int reward;
}
