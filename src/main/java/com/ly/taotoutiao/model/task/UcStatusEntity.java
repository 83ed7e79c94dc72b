/*
 * Pairs a uc_url string with an integer status value.
 */
package com.ly.taotoutiao.model.task;

public class UcStatusEntity {

    public String uc_url;
    public int status;

}
