/*
 * Top pop-up settings: an activity flag, an image, a redirect type, url and channel, and an alert
 * tip int.
 */
package com.ly.taotoutiao.model.huodong;

/**
 * 全局顶部弹窗实体
 */
public class GlobalModalEntity {
    public int is_activity;
    public String image_url;
    public int redirect_type;
    public String redirect_url;
    public int redirect_channel;
    public int alert_tip;
}
