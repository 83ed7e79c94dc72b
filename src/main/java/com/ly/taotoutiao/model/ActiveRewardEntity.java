/*
 * Wraps one ActiveReward, which stays null until something assigns it.
 */
package com.ly.taotoutiao.model;

public class ActiveRewardEntity {
    public ActiveReward reward;
}
