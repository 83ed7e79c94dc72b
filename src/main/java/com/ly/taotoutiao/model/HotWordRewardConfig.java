package com.ly.taotoutiao.model;

/**
 * 热词-小视频奖励策略
 */
public class HotWordRewardConfig {
    public int hot_start;   //间隔开始
    public int hot_end;     //间隔结束
    public int hot_chance;  //概率
}
