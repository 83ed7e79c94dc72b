/*
 * Declares paired callbacks for an open event and a close event.
 */
package com.ly.taotoutiao.callback;

public interface OpenCloseListener {
    void onOpen();
    void onClose();
}
