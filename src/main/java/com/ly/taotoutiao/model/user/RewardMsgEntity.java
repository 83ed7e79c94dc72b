/*
 * Pairs one cash and one coin reward record; both stay null until assigned.
 */
package com.ly.taotoutiao.model.user;

public class RewardMsgEntity {
    // 联盟奖励消息内容
    public UnionCashEntity cash;
    public UnionCoinEntity coin;
}
