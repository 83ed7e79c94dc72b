package com.ly.taotoutiao.model;

import java.util.List;

/**
 * A page of messages, with the id and flags of the system notice.
 */
public class MessageListEntity {
    public List<MessageEntity> list;
    public long sys_id;
    public long unread_flag;
    public long sys_read_flag;
}
