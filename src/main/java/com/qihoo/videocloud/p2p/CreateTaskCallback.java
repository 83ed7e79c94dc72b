package com.qihoo.videocloud.p2p;

/** The answer to createTask: 0 and the url to play, or an error code and the source url. */
public interface CreateTaskCallback {
    void onCallback(int error, String taskUrl, String errorInfo);
}
