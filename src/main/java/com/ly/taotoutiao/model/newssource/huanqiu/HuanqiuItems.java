/*
 * Two strings, map and id, both null until assigned.
 */
package com.ly.taotoutiao.model.newssource.huanqiu;

public class HuanqiuItems {
    public String map;
    public String id;
}
