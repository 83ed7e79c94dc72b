/*
 * Like NewsListInitEntity, this holds a version and a source list, plus a common block with a list
 * count.
 */
package com.ly.taotoutiao.model.initsetting;

import java.util.List;

public class NewsRecommendInitEntity {


    public String ver;
    public CommonEntity common;

    public List<SourceSettingEntity> source_list;

    public static class CommonEntity {
        public int list_count;
    }

}
