/*
 * One feed news item: author, category, title, date, link, several thumbnail picture fields and a
 * list of ZakerMedia attachments, all scalars kept as strings.
 */
package com.ly.taotoutiao.model.newssource.zaker;

import java.util.List;

public class ZakerNewsEntity {

    public String author_name;
    public String category;
    public String thumbnail_pic_h;
    public String thumbnail_pic;
    public String thumbnail_pic_w;
    public String pk;
    public String title;
    public String date;
    public String url;
    public String thumbnail_pic_s;
    public String thumbnail_pic_m;
    public List<ZakerMedia> media;
}
