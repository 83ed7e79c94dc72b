/*
 * Event object carrying one int position, set at construction but publicly reassignable.
 */
package com.ly.taotoutiao.model.eventbus;

public class NewsJumpEvent {
    public int position;

    public NewsJumpEvent(int position) {
        this.position = position;
    }
}
