/*
 * Holds one page of feed items plus next-page and app-open link strings.
 */
package com.ly.taotoutiao.model.newssource.zaker;

import java.util.List;

public class ZakerData {

    public String next_url;
    public String open_app_url;
    public List<ZakerNewsEntity> list;

}
