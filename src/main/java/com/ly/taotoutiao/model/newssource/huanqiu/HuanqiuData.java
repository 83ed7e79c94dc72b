/*
 * Middle layer holding a status, a message and the HuanqiuDataData payload.
 */
package com.ly.taotoutiao.model.newssource.huanqiu;

public class HuanqiuData {
    public int status;
    public HuanqiuDataData data;
    public String message;
}
