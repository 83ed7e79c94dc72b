package com.ly.taotoutiao.model.initsetting;

/**
 * 时间宝箱配置--新版宝箱
 */
public class NewTimeRewardConfig {
    public int takt;
    public int    times; // 第几轮
    public String coming_text; // 未完成文本
    public String finish_text; // 完成文本
    /**
     * A String, unlike the int reward in CashResultEntity.
     */
    public String reward; //开奖奖品
}
