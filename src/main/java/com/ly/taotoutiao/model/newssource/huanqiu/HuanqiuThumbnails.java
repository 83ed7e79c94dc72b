/*
 * One thumbnail: a URL, type text, and int width and height.
 */
package com.ly.taotoutiao.model.newssource.huanqiu;

public class HuanqiuThumbnails {
    public String url;
    public String type;
    public int width;
    public int height;
}
