/*
 * Event holding only its type string, fixed at construction and read through getType.
 */
package com.ly.taotoutiao.model.eventbus;

/**
 * 通知任务页刷新或切换，type 为目标页（如 "taskCenter"）
 */
public class GoTaskCenterEvent {
    private String type;

    public GoTaskCenterEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
