package com.ly.taotoutiao.model;

import com.ly.taotoutiao.model.news.News;

/**
 * 推送消息自定义内容：1 网页，2 活动页，3 首页，4 资讯详情，5 深度链接
 */
public class PushMessageEntity {
    public int type;
    public String url;
    public String activity_url;
    public News newsEntity;
}
