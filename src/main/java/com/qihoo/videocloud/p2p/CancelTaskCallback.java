package com.qihoo.videocloud.p2p;

/** The answer to cancelTask: 0 or an error code, and the engine's name. */
public interface CancelTaskCallback {
    void onCallback(int error, String info);
}
