/*
 * Holds a single int count, which is zero unless assigned.
 */
package com.ly.taotoutiao.model;

public class DeviceCountEntity {

    public int count;
}
