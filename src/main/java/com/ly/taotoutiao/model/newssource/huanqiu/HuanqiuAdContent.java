/*
 * Two lists of URLs, for clicks and for shows, both null until assigned.
 */
package com.ly.taotoutiao.model.newssource.huanqiu;

import java.util.List;

public class HuanqiuAdContent {
    public List<String> click_ad_url_array;
    public List<String> show_ad_url_array;
}
