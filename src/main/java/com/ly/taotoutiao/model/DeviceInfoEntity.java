package com.ly.taotoutiao.model;

/**
 * is_new 1 when the server sees this device for the first time.
 */
public class DeviceInfoEntity {
    public int is_new;
}
