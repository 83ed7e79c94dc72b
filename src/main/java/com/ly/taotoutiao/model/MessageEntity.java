package com.ly.taotoutiao.model;

/**
 * One message of the message center. redirect_type 1 opens a screen by channel_id, 2 opens url.
 */
public class MessageEntity {
    public long m_id;
    public String title;
    public String intro;
    public String pic_url;
    public String url;
    public long mtime;
    public boolean read_flag;
    public int redirect_type;
    public int channel_id;
}
