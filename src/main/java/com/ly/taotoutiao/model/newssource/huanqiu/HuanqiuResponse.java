/*
 * Outer layer holding a res code, msg text and a nested HuanqiuData.
 */
package com.ly.taotoutiao.model.newssource.huanqiu;

public class HuanqiuResponse {
    public int res;
    public String msg;
    public HuanqiuData data;
}
