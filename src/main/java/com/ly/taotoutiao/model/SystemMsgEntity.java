/*
 * Wraps only a system message id, as a boxed Long that may be null.
 */
package com.ly.taotoutiao.model;

/**
 * 已处理（弹过或已读）的系统消息，只记其id
 */
public class SystemMsgEntity {
    public Long id;

    public SystemMsgEntity(Long id) {
        this.id = id;
    }
}
