/*
 * Read record holding relation id, URL, type, add time and platform. Every constructor parameter
 * is a String, so the compiler cannot catch arguments passed out of order.
 */
package com.ly.taotoutiao.model.report;

public class NewsReadFlagEntity {

    public NewsReadFlagEntity(String relation_id, String relation_url, String type, String add_time, String platform) {
        this.relation_id = relation_id;
        this.relation_url = relation_url;
        this.type = type;
        this.add_time = add_time;
        this.platform = platform;
    }

    public String relation_id;
    public String relation_url;
    public String type;
    public String add_time;
    public String platform;
}
