/*
 * Lists the calls one P2P engine answers: setup and teardown, cache control, and per-url tasks.
 * Most calls return an int status. createTask and cancelTask answer through their callbacks
 * instead, and getTaskInfo fills the TaskInfo the caller passes in.
 */
package com.qihoo.videocloud.p2p.core;

import android.content.Context;

import com.qihoo.videocloud.p2p.CancelTaskCallback;
import com.qihoo.videocloud.p2p.CreateTaskCallback;
import com.qihoo.videocloud.p2p.TaskInfo;

/** One P2P engine (Yunfan, Xingyu) as the manager drives it. */
public interface IP2PCore {
    int initialize(Context context, String cacheDir);

    boolean isInit();

    void destroy();

    int setCacheSize(int cacheSize);

    int clearCache();

    int enableUpload(boolean enable);

    void createTask(String url, CreateTaskCallback callback);

    void cancelTask(String url, CancelTaskCallback callback);

    int setVideoDuration(String url, int duration);

    int getTaskInfo(String url, TaskInfo taskInfo);

    long getContinuousCacheSizeFromPos(String url, long pos);

    String getName();

    String getVersion();
}
