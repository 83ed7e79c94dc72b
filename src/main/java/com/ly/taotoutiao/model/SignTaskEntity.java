package com.ly.taotoutiao.model;

/**
 * A task offered after signing in. redirect_type picks how it opens (a screen by channel_id or
 * url in a web view).
 */
public class SignTaskEntity {
    public String title;
    public String signin_pic;
    public String button_text;
    public String url;
    public int redirect_type;
    public int channel_id;
    public int is_activity;
}
