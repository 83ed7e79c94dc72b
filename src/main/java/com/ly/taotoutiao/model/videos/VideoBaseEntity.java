/*
 * Generic paged result: a code, page size, total, page number, found count and a list of T items.
 */
package com.ly.taotoutiao.model.videos;

import java.util.ArrayList;

public class VideoBaseEntity<T> {

    public String code;
    public int pagesize;// 返回页面显示结果个数
    public int total;// 返回总个数
    public int pageNo;// 返回当前页码
    public int foundNum;
    public ArrayList<T> data;
}
