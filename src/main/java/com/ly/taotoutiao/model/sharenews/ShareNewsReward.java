/*
 * Single-field wrapper carrying one integer reward value.
 */
package com.ly.taotoutiao.model.sharenews;

public class ShareNewsReward {

    public int reward; // 本次分享获得的金币量
}
