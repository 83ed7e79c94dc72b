/*
 * List response with an integer stat plus news items as raw maps.
 */
package com.ly.taotoutiao.model.newssource.eastnews;

import java.util.List;
import java.util.Map;

public class EastNewsListEntity {


    public int stat;

    public List<Map<String, Object>> data;

}
