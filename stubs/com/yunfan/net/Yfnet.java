// Stand-in for the Yunfan P2P engine (com.yunfan.net, not served by Maven Central). The engine
// is a bionic native library, which a host JVM can't load: every call answers an error code.
package com.yunfan.net;

import android.content.Context;

public class Yfnet {
    /** The engine is not there. */
    static final int ERR_NO_ENGINE = -1;

    public static void JSetAppContext(Context context) {
    }

    static int SetSpaceCanUse(int size) {
        return ERR_NO_ENGINE;
    }

    public int JInit(String configPath, String cacheDir, String token, IYfCallBack callBack) {
        return ERR_NO_ENGINE;
    }

    public int JClear() {
        return ERR_NO_ENGINE;
    }

    public int JCleanCache() {
        return ERR_NO_ENGINE;
    }

    public int JEnableUpload(boolean enable) {
        return ERR_NO_ENGINE;
    }

    public int JCreateTask(String url, String[] hash, String[] p2pUrl) {
        return ERR_NO_ENGINE;
    }

    public int JRunTask(String hash) {
        return ERR_NO_ENGINE;
    }

    public int JPauseTask(String hash) {
        return ERR_NO_ENGINE;
    }

    public int JSetVideoDuration(String hash, int duration) {
        return ERR_NO_ENGINE;
    }

    public int JGetTaskInfo(String hash, YFTaskInfo[] info) {
        return ERR_NO_ENGINE;
    }

    public long JGetContinuousCacheSizeFromPos(String hash, long pos) {
        return 0;
    }
}
