/*
 * Holds a text and two ints, standard and progress, each readable through a getter and with no
 * setters.
 */
package com.ly.taotoutiao.model.cashout;

/**
 * 提现任务标准
 */
public class TaskStandardEntity {
    private String text;
    private int standard;
    private int progress;

    public String getText() {
        return text;
    }

    public int getStandard() {
        return standard;
    }

    public int getProgress() {
        return progress;
    }
}
