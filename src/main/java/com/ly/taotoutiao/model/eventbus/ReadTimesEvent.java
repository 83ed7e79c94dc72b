/*
 * Carries one integer read count in a public, mutable field that is set at construction.
 */
package com.ly.taotoutiao.model.eventbus;

public class ReadTimesEvent {

    public int count;

    public ReadTimesEvent(int count) {
        this.count = count;
    }
}
