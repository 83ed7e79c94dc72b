/*
 * Configuration for a top suspension item: type, content, channel id, url, button text, status and
 * activity flag.
 */
package com.ly.taotoutiao.model.initsetting;

public class ComeIntoConfig {
    public int type;
    public String content;
    public int channel_id;
    public String url;
    public String button_content;
    public int status;
    public int is_activity;
}
