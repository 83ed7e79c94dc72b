package com.ly.taotoutiao.model.news.baidupara;

/**
 * osType and deviceType are Strings carrying numeric codes, e.g. "2" for android and "1" for a
 * phone.
 */
public class DeviceEntity {

    /**
     * 操作系统类型
     * 1:ios
     * 2:android
     */
    public String osType;
    /**
     * 操作系统版本号
     */
    public String osVersion;
    /**
     * 设备类型
     * 1:手机
     */
    public String deviceType;
    /**
     * 设备型号
     */
    public String model;
    /**
     * 厂商
     */
    public String vendor;

    /**
     * Null unless set, and then no device ids are sent.
     */
    public UdidEntity udid;

}
