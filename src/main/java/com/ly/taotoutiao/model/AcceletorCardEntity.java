/*
 * Public-field holder for double card state with no checks. Numbers default to zero and the text
 * to null.
 */
package com.ly.taotoutiao.model;

public class AcceletorCardEntity {
    public int double_card_event_flag;//是否有点击事件
    public int double_card_status;//是否可点击
    public int double_card_type;//双倍卡类型
    public long double_card_remaining_sec;//双倍卡剩余时间，单位为秒
    public String double_card_event_text;//点击事件文本
    public float double_card_pro;//双倍卡进度
}
