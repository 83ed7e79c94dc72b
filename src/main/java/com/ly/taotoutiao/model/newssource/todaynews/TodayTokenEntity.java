/*
 * Token response: data holds access_token and expires_in, alongside msg, req_id, a long timestamp
 * and ret.
 */
package com.ly.taotoutiao.model.newssource.todaynews;

public class TodayTokenEntity {

    public static class Token{
        public String access_token;
        public String expires_in;

    }

    public String msg;
    public Token data;
    public String req_id;
    public long timestamp;
    public int ret;


}
