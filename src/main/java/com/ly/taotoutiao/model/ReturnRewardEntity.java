package com.ly.taotoutiao.model;

/**
 * The 返利 (rebate) coins given on a claim; 0 when there is nothing to give.
 */
public class ReturnRewardEntity {
    public int reward;
}
