/*
 * Ad red packet limits, a reward count and a TwoJumpAdEntity of jump ids.
 */
package com.ly.taotoutiao.model.initsetting;

public class AdRedPacketEntity {
    public int show_limit;
    public int issue_reward_limit;
    public int reward_num;
    public TwoJumpAdEntity jump_ids;
}
