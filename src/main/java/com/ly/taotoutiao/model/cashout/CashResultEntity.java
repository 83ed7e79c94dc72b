/*
 * Result of a cash-out call as three ints (a code, a daily limit count and a reward), each with a
 * getter and setter.
 */
package com.ly.taotoutiao.model.cashout;

public class CashResultEntity {
    /**
     * code : 0
     * day_limit_cnt : 0
     * reward : 0
     */

    private int code;
    /**
     * Like code and reward, this reads 0 until it is set.
     */
    private int day_limit_cnt;
    private int reward;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getDay_limit_cnt() {
        return day_limit_cnt;
    }

    public void setDay_limit_cnt(int day_limit_cnt) {
        this.day_limit_cnt = day_limit_cnt;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }
}
