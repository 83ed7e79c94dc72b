/*
 * List response where data.items pairs each id with a map string, and data.articles maps article
 * ids to article data.
 */
package com.ly.taotoutiao.model.newssource.ucnews;

import java.util.List;
import java.util.Map;

public class UCNewsListEntity {
    public int status;
    public String message;


    public static class UCItems{
        public String id;
        public String map;
    }

    public static class NewsData {

        public List<UCItems> items;
        // 以文章id为键的文章数据
        public Map<String,Object> articles;
    }

    public NewsData data;
}
