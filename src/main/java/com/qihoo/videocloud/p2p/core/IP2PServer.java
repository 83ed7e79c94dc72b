/*
 * Defines the service layer's contract, which mirrors IP2PCore's engine calls. It is started with
 * a cId, a uId and a params map, and its createTask also takes isCanUseP2P. It adds version,
 * network type and key queries, and tasks are still keyed by url.
 */
package com.qihoo.videocloud.p2p.core;

import android.content.Context;

import com.qihoo.videocloud.p2p.CancelTaskCallback;
import com.qihoo.videocloud.p2p.CreateTaskCallback;
import com.qihoo.videocloud.p2p.TaskInfo;

import java.util.Map;

/** The P2P service behind P2PServer: picks an engine and keeps the tasks. */
public interface IP2PServer {
    int initialize(Context context, String cacheDir, String cId, String uId, Map<String, Object> params);

    void destroy();

    boolean isInit();

    int setCacheSize(int size);

    int clearCache();

    void createTask(String url, boolean isCanUseP2P, CreateTaskCallback callback);

    void cancelTask(String url, CancelTaskCallback callback);

    int setVideoDuration(String url, int duration);

    int getTaskInfo(String url, TaskInfo taskInfo);

    long getContinuousCacheSizeFromPos(String url, long offset);

    String getVersion();

    String getNativeVersion();

    String getNetworkType();

    String getKey();
}
