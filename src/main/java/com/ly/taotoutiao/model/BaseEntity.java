package com.ly.taotoutiao.model;

/**
 * Envelope of every answer of the app's own backend: code 0 is success, message the text to
 * show otherwise, server_time the server's clock, data the answer itself.
 */
public class BaseEntity<T> {
    public int code;
    public String message;
    public long server_time;
    public T data;
}
