/*
 * Holds a version string and a list of SourceSettingEntity, both null until assigned.
 */
package com.ly.taotoutiao.model.initsetting;

import java.util.List;

/**
 * 小视频源设置实体类
 */

public class SmallVideoInitEntity {

    public String ver;
    public List<SourceSettingEntity> source_list;

}
