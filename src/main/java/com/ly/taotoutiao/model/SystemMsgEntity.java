package com.ly.taotoutiao.model;

/**
 * A system notice the user has already been shown, kept by its id.
 */
public class SystemMsgEntity {
    public Long id;

    public SystemMsgEntity() {
    }

    public SystemMsgEntity(Long id) {
        this.id = id;
    }
}
