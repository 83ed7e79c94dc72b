/*
 * Holds one boolean flag that is set when the object is built and can be read or changed later
 * through the getter and setter.
 */
package com.ly.taotoutiao.model.eventbus;

/**
 * 滑动标记状态
 */

public class SwitchFlagState {
    private boolean switchFlag;

    public SwitchFlagState(boolean switchFlag) {
        this.switchFlag = switchFlag;
    }

    public boolean isSwitchFlag() {
        return switchFlag;
    }

    public void setSwitchFlag(boolean switchFlag) {
        this.switchFlag = switchFlag;
    }
}
