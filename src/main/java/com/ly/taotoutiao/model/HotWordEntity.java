/*
 * A hot search word as delivered in SearchEntity's data list. The fields have getters only, so
 * other code can read them but not change them.
 */
package com.ly.taotoutiao.model;

/**
 * 热词
 */
public class HotWordEntity {
    private String word;
    private String url;
    private String platform;
    private String pkey;
    private String attribute;

    public String getWord() {
        return word;
    }

    public String getUrl() {
        return url;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPkey() {
        return pkey;
    }

    public String getAttribute() {
        return attribute;
    }
}
