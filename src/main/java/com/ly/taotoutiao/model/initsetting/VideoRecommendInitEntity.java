/*
 * Version string, a shared list_count setting and source settings; CommonEntity holds only that
 * count.
 */
package com.ly.taotoutiao.model.initsetting;

import java.util.List;

public class VideoRecommendInitEntity {

    public String ver;
    public CommonEntity common;
    public List<SourceSettingEntity> source_list;

    public static class CommonEntity {

        public int list_count;
    }
}
