package com.ly.taotoutiao.model;

/**
 * 轮播图
 */
public class BannerEntity {
    public String focus_pic;     //图片地址
    public String url;           //跳转地址
    public int redirect_type;    //1：应用内频道  2：网页
    public int channel_id;       //应用内频道
    public int is_activity;      //0：网页打开
}
