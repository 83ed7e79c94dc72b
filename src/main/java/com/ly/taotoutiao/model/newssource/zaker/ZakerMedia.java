/*
 * Describes one media attachment of a news item through several URL and string fields.
 */
package com.ly.taotoutiao.model.newssource.zaker;

public class ZakerMedia {

    public String url;
    public String h;
    public String w;
    public String s_url;
    public String m_url;
}
