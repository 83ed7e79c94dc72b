/*
 * Plain holder of one attempt's values, filled by the manager before the adapter starts: the
 * platform name, the request key in keySuffix, sid, pid and app_key, the attempt number as aid,
 * and how many ads to ask for.
 */
package com.calroza.juhe_sdk.model;

/** One platform's part of an ad request: which platform, for which key, and its ad space ids. */
public class AdModel {
    private String na;
    private String keySuffix;
    private String sid;
    private String pid;
    private String app_key;
    /**
     * A double, though the manager only stores whole attempt numbers in it.
     */
    private double aid;
    /**
     * The number of ads asked for; 1 for splash requests.
     */
    private int count;

    /** The platform's name: "qihu", "weibo", "baidu" ... */
    public String getNa() {
        return na;
    }

    public void setNa(String na) {
        this.na = na;
    }

    public String getKeySuffix() {
        return keySuffix;
    }

    public void setKeySuffix(String keySuffix) {
        this.keySuffix = keySuffix;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public double getAid() {
        return aid;
    }

    public void setAid(double aid) {
        this.aid = aid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
