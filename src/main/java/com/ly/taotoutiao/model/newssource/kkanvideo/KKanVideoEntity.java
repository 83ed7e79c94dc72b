/*
 * Video response where errno and errmsg report failures, for example 3003 when a numeric field
 * arrives as text; data holds a backdata string and a list of item maps.
 */
package com.ly.taotoutiao.model.newssource.kkanvideo;

import java.util.List;
import java.util.Map;

public class KKanVideoEntity {
    /**
     * errno : 3003
     * errmsg : 参数不合法：字段count明明是数字，但是却传过来字符串, 这是不支持的
     * data : {"backdata":"IjA1NDA1NTExXzIwMTcxMCIi","list":[]}
     * ver : 1526542955980270209
     */

    public int errno;
    public String errmsg;

    public static class KKanVideo{
        public String backdata;
        public List<Map<String, Object>> list;

    }
    public KKanVideo data;

    public String ver;


}
