/*
 * Groups the content, device and network parameters under the request's data field.
 */
package com.ly.taotoutiao.model.news.baidupara;

public class DataParaEntity {
    public ContentParamsEntity contentParams;

    public DeviceEntity device;

    public NetworkEntity network;
}
