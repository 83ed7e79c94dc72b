package com.ly.taotoutiao.model.newssource.huanqiu;

import java.util.List;

/**
 * Article record with public text fields, two long timestamps, int type and count fields, and a
 * thumbnail list, none of them checked.
 */
public class HuanqiuArticles {
    public String url;
    public long publish_time;
    public long grab_time;
    public String title;
    public String summary;
    public String recoid;
    public String source_name;
    public String origin_src_name;
    public boolean enable_dislike;
    public String id;
    public String show_impression_url;
    public int item_type;
    public int style_type;
    public int cmt_cnt;
    public int like_cnt;
    public int support_cnt;//点赞数
    public int oppose_cnt;//差评数
    /**
     * Null until assigned, so callers must check it before iterating.
     */
    public List<HuanqiuThumbnails> thumbnails;
}
