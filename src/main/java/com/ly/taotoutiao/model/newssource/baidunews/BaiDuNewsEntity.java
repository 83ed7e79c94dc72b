/*
 * One news item with id, title, detail URL, update time, catInfo category, source, showDc and
 * image URLs; catInfo uses a non-static inner class.
 */
package com.ly.taotoutiao.model.newssource.baidunews;

import java.util.List;

public class BaiDuNewsEntity {
    public String id;
    public String title;
    public String detailUrl;
    public String updateTime;

    class CatInfoEntity{
        public String id;
        public String name;
    }
    public CatInfoEntity catInfo;
    public String source;
    public String showDc;
    public List<String> images;

}
