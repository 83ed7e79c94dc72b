/*
 * Top-level feed response pairing an integer stat field with its ZakerData payload.
 */
package com.ly.taotoutiao.model.newssource.zaker;

public class ZakerNewsListEntity {

    public int stat;
    public ZakerData data;

}
