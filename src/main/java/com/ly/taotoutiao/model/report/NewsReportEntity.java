/*
 * Report of one news item: platform, id, channel, title and URL, set by the constructor in that
 * order. All parameters are Strings, so a misordered call still compiles.
 */
package com.ly.taotoutiao.model.report;

public class NewsReportEntity {

    public NewsReportEntity(String  platform, String news_id, String news_channel, String news_title, String news_url) {
        this.platform = platform;
        this.news_id = news_id;
        this.news_channel = news_channel;
        this.news_title = news_title;
        this.news_url = news_url;
    }

    public String  platform;
    public String  news_id;
    public String  news_channel;
    public String  news_title;
    public String  news_url;

}
