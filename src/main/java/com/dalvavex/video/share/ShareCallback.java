package com.dalvavex.video.share;

/** How a share went: the share panel showed, and the share went out or failed. */
public interface ShareCallback {
    void onShow();

    void onShareSuccess();

    void onShareFail();
}
