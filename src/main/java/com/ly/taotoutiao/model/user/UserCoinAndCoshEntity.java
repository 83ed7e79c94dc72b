package com.ly.taotoutiao.model.user;

/**
 * 用户金币与现金
 */
public class UserCoinAndCoshEntity {

    public int coin;// 金币
    public float cash;// 现金
    /* 0表示没有领取 1表示邀请好友已经领取，2表示用户自己已经领取*/
    public int returning_reward;// 返利奖领取状态
    /**
     * This refers to the top-level RewardMsgEntity, not DataEntity's nested one.
     */
    public RewardMsgEntity reward_messge;
    public boolean wx_activity_flag;     // 微信活动状态（true：开启，false：不开启）
}
