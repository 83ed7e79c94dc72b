/*
 * One entry point: id, title, link, picture and explanation text, plus integer channel, activity
 * and redirect fields.
 */
package com.ly.taotoutiao.model.task;

public class EnterEntity {

    public String id;
    public String title;
    public String url;
    public String pic;
    public String explain;
    public int channel_id;
    public int is_activity;
    public int redirect_type;

}
