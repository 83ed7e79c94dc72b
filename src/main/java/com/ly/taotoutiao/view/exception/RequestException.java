/*
 * Unchecked exception for a failed request; its only constructor sets the fixed REQUEST_MSG
 * message.
 */
package com.ly.taotoutiao.view.exception;

/**
 * @desc 该类功能：请求异常
 */
public class RequestException extends RuntimeException {
    public final static String REQUEST_MSG = "request error";

    public RequestException() {
        super(REQUEST_MSG);
    }
}
