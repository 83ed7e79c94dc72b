/*
 * Unchecked exception for empty data; its only constructor sets the fixed EMPTY_MSG message.
 */
package com.ly.taotoutiao.view.exception;

/**
 * @desc 该类功能：数据为空异常
 */
public class EmptyException extends RuntimeException {
    public final static String EMPTY_MSG = "data empty";

    public EmptyException() {
        super(EMPTY_MSG);
    }
}
