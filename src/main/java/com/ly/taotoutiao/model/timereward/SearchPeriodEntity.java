/*
 * A search-period entry with title, icon, URLs and redirect settings; channel_id starts at -1
 * instead of 0.
 */
package com.ly.taotoutiao.model.timereward;

public class SearchPeriodEntity {

    public int channel_id = -1;
    public int redirect_type;
    public int is_activity;
    public String url;
    public String material_url;
    public String icon;
    public String title;

}
