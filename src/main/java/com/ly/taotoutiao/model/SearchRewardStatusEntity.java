/*
 * Holds one int status, which is zero unless assigned.
 */
package com.ly.taotoutiao.model;

public class SearchRewardStatusEntity {
    public int status;
}
