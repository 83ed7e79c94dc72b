/*
 * Bundles one read configuration with a list of notification news items.
 */
package com.ly.taotoutiao.model.news;

import java.util.List;

public class NotityNewsListEntity {

    public NotifyReadConfigureEntity read_configure;
    public List<NotifyNewsEntity> news_list;


}
