package com.ly.taotoutiao.model.newssource.ucnews;

import java.util.List;

/**
 * A null or empty subhead is normal.
 */
public class UCNewsEntity {


    public String id;   //	String	新闻的全局唯一 id
    public String title;   //	String	新闻标题
    public String source_name;   //	String	新闻源的名字
    public String subhead;   //	String	新闻摘要（可能为空值）
    public String url;   //	String	新闻文章地址
    public long publish_time;   //	新闻文章发布时间
    /**
     * Codes are not sequential: 2 means three small images, 9 means many. Pick the layout by
     * value, not by range.
     */
    public int style_type;   //	Int	新闻样式类型： 11 - 无图 3 - 一张大图 1 - 一张小图 2 - 三张小图 9 - 多图 4 - 一张大图，标题在图片上方 5 - 三张小图，包含分辨率信息
    /**
     * 0 is ordinary news and 5 is a short video.
     */
    public int item_type;   //	Int	新闻在列表页的类型（是否包含短视频等微内容）： 0 - 新闻类型 5 - 小视频类型
    public List<Thumbnail> thumbnails;  // 	新闻首图或摘要图的地址列表 具体的图片地址属性 field 如下： url - 图片地址 width - 图片宽度 height - 图片高度

    public static class Thumbnail{
        public String url;
        public int width;
        public int height;
    }
}
