/*
 * Holds an items list and a String-keyed map of articles.
 */
package com.ly.taotoutiao.model.newssource.huanqiu;

import java.util.List;
import java.util.Map;

public class HuanqiuDataData {
    public List<HuanqiuItems> items;
    public Map<String, HuanqiuArticles> articles;
}
