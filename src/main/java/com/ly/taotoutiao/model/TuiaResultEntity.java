/*
 * Response shape with an int code, description text and one nested TuiaDataEntity.
 */
package com.ly.taotoutiao.model;

public class TuiaResultEntity {
    public int code;
    public TuiaDataEntity data;
    public String desc;
}
