/*
 * A payload holding a channel-list version string, a settings object, the channel list, two URL
 * strings and a recommendation block with a display count and an underscore-separated list.
 */
package com.ly.taotoutiao.model.news.db;

import com.ly.taotoutiao.model.news.SettingsEntity;

import java.util.ArrayList;

public class NewsChannelEntity {

    public String news_channel_version;//类似“1.0.38”
    public SettingsEntity setting;
    public ArrayList<ChannelEntity> news_channel;
    public String help_url;
    public String privacy_url;
    public RecommendEntity recommend;
    public class RecommendEntity{
        public int show_num;
        public String recommend_list;//类似3_0_6_7_2_1

    }
}
