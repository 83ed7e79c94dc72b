/*
 * Public-field holder for key credentials, expiration, a code and a token.
 */
package com.ly.taotoutiao.model;

public class LogTokenEntity {

    public String AccessKeyId;
    public String AccessKeySecret;
    public long expiration;
    public int code;
    public String token;
}
