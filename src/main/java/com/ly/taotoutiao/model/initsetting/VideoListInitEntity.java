/*
 * Pairs a version string with a list of source settings; both stay null until assigned.
 */
package com.ly.taotoutiao.model.initsetting;

import java.util.List;

public class VideoListInitEntity {

    public String ver;
    public List<SourceSettingEntity> source_list;
}
