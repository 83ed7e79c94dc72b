/*
 * Event carrying one update flag, which isUpdate reads and setUpdate changes.
 */
package com.ly.taotoutiao.model.eventbus;

/**
 * 提现弹窗
 */
public class TxMsgEvent {

    /**
     * The false initializer is always replaced, because the only constructor assigns this field.
     */
    private boolean isUpdate = false;

    public TxMsgEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
