/*
 * A version string and the list of source settings for the news list.
 */
package com.ly.taotoutiao.model.initsetting;

import java.util.List;

public class NewsListInitEntity {

    public String ver;
    public List<SourceSettingEntity> source_list;

}
