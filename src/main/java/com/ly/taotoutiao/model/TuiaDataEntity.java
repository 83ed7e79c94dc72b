/*
 * Seven public String fields, including exposure and click report URLs, all null until assigned.
 */
package com.ly.taotoutiao.model;

public class TuiaDataEntity {
    public String sckId;
    public String extDesc;
    public String reportExposureUrl;
    public String imageUrl;
    public String reportClickUrl;
    public String activityUrl;
    public String extTitle;
}
