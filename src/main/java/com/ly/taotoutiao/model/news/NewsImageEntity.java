/*
 * Holds an image src string plus integer width and height values.
 */
package com.ly.taotoutiao.model.news;

public class NewsImageEntity {
    public String src;
    public int imgwidth;
    public int imgheight;

}
