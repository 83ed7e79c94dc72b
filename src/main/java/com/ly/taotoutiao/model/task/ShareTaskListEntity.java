/*
 * One page of share tasks together with its page number.
 */
package com.ly.taotoutiao.model.task;

import java.util.List;

public class ShareTaskListEntity {

    public int page;
    public List<ShareTaskEntity> list;
}
