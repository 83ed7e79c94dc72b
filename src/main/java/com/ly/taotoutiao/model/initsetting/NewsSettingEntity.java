package com.ly.taotoutiao.model.initsetting;

public class NewsSettingEntity {

    /**
     * Any of the five may be null independently; check each before use.
     */
    public NewsListInitEntity news;
    public VideoListInitEntity video;
    public NewsRecommendInitEntity news_recommend;
    public VideoRecommendInitEntity video_recommend;
    public SmallVideoInitEntity small_video;
}
