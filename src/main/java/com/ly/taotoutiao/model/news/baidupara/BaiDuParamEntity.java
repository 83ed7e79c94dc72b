/*
 * Top-level request body with a millisecond timestamp, app id, signature, matching token and a
 * nested data payload.
 */
package com.ly.taotoutiao.model.news.baidupara;

public class BaiDuParamEntity {
    /**
     * 时间戳，精确到毫秒
     */
    public long timestamp;
    /**
     * 媒体标识，百度给出
     */
    public String appsid;
    /**
     * 签名
     */
    public String signature;
    /**
     * 跟appsid对应的token
     */
    public String token;
    public DataParaEntity data;
}
