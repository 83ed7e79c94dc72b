/*
 * Device identifiers, IMEI and Android id, held by the device parameters.
 */
package com.ly.taotoutiao.model.news.baidupara;

public class UdidEntity {

    /**
     * iemi号
     */
    public String imei;
    /**
     * 安卓id
     */
    public String androidId;
}
