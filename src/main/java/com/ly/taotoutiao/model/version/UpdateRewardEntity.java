/*
 * Holds a single integer share reward value.
 */
package com.ly.taotoutiao.model.version;

public class UpdateRewardEntity {

    public int self_update_reward; // 分享奖励
}
