/*
 * A red packet result filled in one step by the constructor. The fields are public, so they can
 * still be changed afterwards.
 */
package com.ly.taotoutiao.model;

/**
 * 抢红包结果：奖励类型（cash 现金 / coin 金币）、数额、提示语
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
