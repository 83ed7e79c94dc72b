/*
 * Wraps a single status code; the field comment lists its values.
 */
package com.ly.taotoutiao.model.sharenews;

public class NewsCoinStatus {
    public int status; // 0表示无限制，1表示查看次数达到上限，2表示刷新次数达到上限
}
