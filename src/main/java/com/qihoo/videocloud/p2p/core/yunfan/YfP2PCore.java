/*
 * Adapts the native Yfnet P2P library to the IP2PCore interface. initialize checks the cache
 * directory, creates a sibling P2PConfig directory, loads the library and calls JInit with both
 * paths, a token and a completion listener. createTask runs JCreateTask and JRunTask on an
 * AsyncTask worker and records the task hash for each raw URL. cancelTask, setVideoDuration,
 * getTaskInfo and getContinuousCacheSizeFromPos look that hash up, so they reach the library only
 * for URLs whose create call succeeded since the last destroy. The native listener marks hashes
 * whose caching has finished, and getTaskInfo reports that mark.
 */
package com.qihoo.videocloud.p2p.core.yunfan;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.qihoo.videocloud.p2p.CancelTaskCallback;
import com.qihoo.videocloud.p2p.CreateTaskCallback;
import com.qihoo.videocloud.p2p.TaskInfo;
import com.qihoo.videocloud.p2p.core.IP2PCore;
import com.qihoo.videocloud.p2p.core.P2PLogger;
import com.qihoo.videocloud.p2p.core.Util;
import com.yunfan.net.IYfCallBack;
import com.yunfan.net.YFTaskInfo;
import com.yunfan.net.Yfnet;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;

public class YfP2PCore implements IP2PCore {
    public static final String SO_NAME = "yfnet_360";
    public static final String SO_VER = "1.0.44.18080202";
    public static final String TOKEN = "YOUR_YUNFAN_TOKEN";
    private static final String TAG = "P2PServer";

    /**
     * Set only when JInit returns 0 or 1 and cleared by destroy; the query methods and the create
     * worker read it without locking.
     */
    private boolean mInit = false;

    private Context mContext = null;
    private final Yfnet mYfp2p = new Yfnet();
    /**
     * Maps each raw URL to the task hash from JCreateTask. An entry is added on a successful
     * create and removed only when destroy clears the map.
     */
    private HashMap<String, String> mHashMap = new HashMap<>();
    /**
     * Holds the hashes that the native listener reported as finished. cancelTask removes single
     * entries and destroy empties the set; access goes through the synchronized helpers, like
     * mHashMap.
     */
    private HashSet<String> mCacheFinshSet = new HashSet<>();

    @Override
    synchronized public int initialize(Context context, String cacheDir) {
        P2PLogger.v(TAG, "yunfan initialize cacheDir = " + cacheDir);

        if (mInit) {
            return 0;
        }

        // An empty cacheDir gives 1000 before anything is created or loaded.
        if (TextUtils.isEmpty(cacheDir)) {
            P2PLogger.e(TAG, "yunfan cacheDir is empty!");
            return 1000;
        }

        // mkdirs can fail without throwing, so existence is checked again, and a missing or
        // unreadable or unwritable directory yields 1003.
        File cache = new File(cacheDir);
        if (!cache.exists()) {
           cache.mkdirs();
           if (!cache.exists()) {
               return 1003;
           }
        }

        if (!cache.canRead() || !cache.canWrite()) {
            return 1003;
        }

        // The config directory sits under cacheDir's parent; for example, /x/cache gives
        // /x/P2PConfig.
        File configCache = new File(cache.getParentFile(), "P2PConfig");
        if (!configCache.exists()) {
            configCache.mkdirs();
            if (!configCache.exists()) {
                return 1003;
            }
        }

        mContext = context.getApplicationContext();
        Util.loadLibrary(mContext, SO_NAME);

        // The library must already be loaded, and the app context is passed to Yfnet before JInit.
        Yfnet.JSetAppContext(mContext);

        // mCallback is registered here, so completion events can reach mCacheFinshSet from this
        // point on.
        int ret = mYfp2p.JInit(configCache.getAbsolutePath(), cacheDir, TOKEN, mCallback);
        P2PLogger.v(TAG, "yunfan JInit ret = " + ret);
        // isYfOk accepts both 0 and 1, and getRet maps both to 0.
        if (isYfOk(ret)) {
            P2PLogger.v(TAG, "yunfan initialize ok ");
            mInit = true;
        }

        return getRet(ret);
    }

    @Override
    public boolean isInit() {
        return mInit;
    }

    @Override
    synchronized public void destroy() {
        if (isInit()) {
            clearHashByUrl();
            clearFinishCache();
            // The local URL map and finished set are emptied before JClear, and the state is reset
            // even if JClear fails.
            int ret = mYfp2p.JClear();
            P2PLogger.v(TAG, "yunfan JClear ret = " + ret);
            mContext = null;
            mInit = false;
        }
    }

    @Override
    public int setCacheSize(int cacheSize) {
        if (!mInit) return 1002;

        // Zero or negative sizes give 1000 without touching the library.
        if (cacheSize <= 0) return 1000;

        try {
            Class<?> clazz = mYfp2p.getClass();
            // SetSpaceCanUse is found by reflection and invoked with a null receiver, which works
            // only for a static method. Any failure, including a missing method, is caught and
            // gives -1.
            Method method = clazz.getDeclaredMethod("SetSpaceCanUse", int.class);
            if (method != null) {
                method.setAccessible(true);
                int ret =  (Integer) method.invoke(null, cacheSize);
                P2PLogger.v(TAG, "yunfan SetSpaceCanUse cacheSize = " + cacheSize + " ret = " + ret);
                return getRet(ret);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return -1;
    }

    @Override
    public int clearCache() {
        if (!mInit) return 1002;

        // Empties the library's cache; the local URL map and finished set are left as they are.
        int ret = mYfp2p.JCleanCache();
        P2PLogger.v(TAG, "yunfan JCleanCache ret = " + ret);
        return getRet(ret);
    }

    @Override
    public int enableUpload(boolean enable) {
        if (!mInit) return 1002;

        int ret = mYfp2p.JEnableUpload(enable);
        P2PLogger.v(TAG, "yunfan JEnableUpload enablUpload = " + enable + " ret = " + ret);
        return  getRet(ret);
    }

    @Override
    public void createTask(String url, CreateTaskCallback callback) {
        P2PLogger.v(TAG, "yunfan getPlayUrl origin url = " + url);
        // Returns at once, and the callback fires later on the main thread once the worker
        // finishes.
        new AsyncCreateTask(callback).execute(url);
    }

    @Override
    public void cancelTask(String url, CancelTaskCallback callback) {
        if (!mInit) {
            if (callback != null) {
                callback.onCallback(1002, "yunfan");
            }
            return;
        }

        // A URL with no recorded hash, including one created before the last destroy, gives 1001
        // and no library call.
        String hash = getHashByUrl(url);
        P2PLogger.v(TAG, "yunfan cancelTask hash = " + hash + " url = " + url);
        if (TextUtils.isEmpty(hash)) {
            if (callback != null) {
                callback.onCallback(1001, "yunfan");
            }
            return;
        }
        // The task is paused, not removed. Its URL entry stays and only its finished mark is
        // dropped, so a later getTaskInfo for the same URL still finds the hash.
        int ret = mYfp2p.JPauseTask(hash);
        removeFinishCache(hash);
        if (callback != null) {
            callback.onCallback(getRet(ret), "yunfan");
        }
        P2PLogger.v(TAG, "yunfan JPauseTask ret = " + ret);
    }

    @Override
    public int setVideoDuration(String url, int duration) {
        if (!mInit) return 1002;

        String hash = getHashByUrl(url);
        P2PLogger.v(TAG, "yunfan getFileCachedSize hash = " + hash + " url = " + url);
        if (TextUtils.isEmpty(hash)) {
            return 1001;
        }

        int ret = mYfp2p.JSetVideoDuration(hash, duration);
        P2PLogger.v(TAG, "yunfan JSetVideoDuration ret = " + ret);

        return getRet(ret);
    }

    @Override
    public int getTaskInfo(String url, TaskInfo taskInfo) {
        if (!mInit) {
            return 1002;
        }

        String hash = getHashByUrl(url);
        if (TextUtils.isEmpty(hash)) {
            return 1001;
        }

        // The one-element array lets the native call hand back a YFTaskInfo; it is pre-filled with
        // an empty instance.
        YFTaskInfo[] taskRef = { new YFTaskInfo()};
        int ret = mYfp2p.JGetTaskInfo(hash, taskRef);
        // taskInfo is filled only when the call returns 0 or 1. cachedSize takes the continuous
        // cache size, and cacheFinish comes from the local finished set, not from the library.
        if (isYfOk(ret) && taskInfo != null) {
            taskInfo.downSpeed = taskRef[0].downSpeed;
            taskInfo.p2pDownSpeed = taskRef[0].p2pDownSpeed;
            taskInfo.cdnDownSpeed = taskRef[0].cdnDownSpeed;
            taskInfo.p2pDownSize = taskRef[0].p2pDownSize;
            taskInfo.cdnDownSize = taskRef[0].cdnDownSize;
            taskInfo.cachedSize = taskRef[0].continuousCacheSize;
            taskInfo.totalSize= taskRef[0].totalSize;
            boolean cacheFinish = isCacheFinish(hash);
            if (taskInfo.cacheFinish != cacheFinish) {
                taskInfo.cacheFinish = cacheFinish;
            }
        }
        return getRet(ret);
    }

    @Override
    public long getContinuousCacheSizeFromPos(String url, long pos) {
        if (!mInit) {
            return 0;
        }

        String hash = getHashByUrl(url);
        if (TextUtils.isEmpty(hash)) {
            return 0;
        }

        // Returned as is, without getRet; 0 is also returned before initialize or for an unknown
        // URL.
        long ret = mYfp2p.JGetContinuousCacheSizeFromPos(hash, pos);
        P2PLogger.v(TAG, "yunfan JGetContinuousCacheSizeFromPos ret = " + ret);
        return ret;
    }

    synchronized private String getHashByUrl(String url) {
        String hash = mHashMap.get(url);
        if (!TextUtils.isEmpty(hash)) {
            return hash;
        }

        return "";
    }

    synchronized private void saveHashByUrl(String url, String hash) {
        mHashMap.put(url, hash);
    }

    synchronized private void clearHashByUrl() {
        mHashMap.clear();
    }

    synchronized private boolean isCacheFinish(String hash) {
        return mCacheFinshSet.contains(hash);
    }

    synchronized private void saveFinishCache(String hash) {
        mCacheFinshSet.add(hash);
    }

    synchronized private void removeFinishCache(String hash) {
        mCacheFinshSet.remove(hash);
    }

    synchronized private void clearFinishCache() {
        mCacheFinshSet.clear();
    }

    /**
     * Each listed library code gets its own value, while -19 to -21 all give 2009 and 0 and 1 give
     * 0. Any other code, such as -11 or 2, gives -1. Example: JRunTask returning -13 reaches the
     * caller as 2005.
     */
    private int getRet(int p2pRet) {
        int ret = -1;
        switch (p2pRet) {
            case -21:
            case -20:
            case -19:
                ret = 2009;
                break;
            case -18:
                ret = 2008;
                break;
            case -17:
                ret = 2007;
                break;
            case -14:
                ret = 2006;
                break;
            case -13:
                ret = 2005;
                break;
            case -12:
                ret = 2004;
                break;
            case -10:
                ret = 2003;
                break;
            case -9:
                ret = 2001;
                break;
            case -5:
                ret = 2000;
                break;
            case 0:
            case 1:
                ret = 0;
                break;
            default:
                break;
        }
        return ret;
    }

    private static boolean isYfOk(int p2pRet) {
        return p2pRet == 0 || 1 == p2pRet;
    }

    /**
     * A new instance is made per createTask call; fields are written on the worker and read in the
     * main-thread callbacks.
     */
    private class AsyncCreateTask extends AsyncTask<String, Integer, Integer> {
        private CreateTaskCallback callback = null;
        private String rawUrl;
        private String p2pUrl;

        public AsyncCreateTask(CreateTaskCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Integer doInBackground(String... params) {
            rawUrl = params[0];
            // p2pUrl keeps the raw URL unless JRunTask succeeds and the library returned a
            // non-empty play URL.
            p2pUrl = rawUrl;
            if (!mInit) {
                P2PLogger.i(TAG, "yunfan not init, return");
                return 1002;
            }

            if (TextUtils.isEmpty(rawUrl)) {
                P2PLogger.i(TAG, "yunfan url is empty, return");
                return 1000;
            }

            int ret;
            String[] hashArray = new String[1];
            String[] p2pUrlArray = new String[1];
            // JCreateTask returns the task hash and the play URL through one-element out arrays.
            ret = mYfp2p.JCreateTask(rawUrl,hashArray, p2pUrlArray);
            P2PLogger.v(TAG, "yunfan JCreateTask ret = " + ret);
            if (isYfOk(ret)) {
                // The hash is saved before JRunTask runs, so if running fails the URL stays mapped
                // and cancelTask or getTaskInfo can still reach the task.
                saveHashByUrl(rawUrl, hashArray[0]);
                ret = mYfp2p.JRunTask(hashArray[0]);
                P2PLogger.v(TAG, "yunfan RunTask ret = " + ret);
                if (isYfOk(ret)) {
                    // Example: create returns 1 and run returns 0, so the result is 0 with the
                    // library's play URL. Any failure ends in getRet with the raw URL kept.
                    ret = getRet(ret);
                    if (!TextUtils.isEmpty(p2pUrlArray[0])) {
                        p2pUrl = p2pUrlArray[0];
                    }
                } else {
                    ret = getRet(ret);
                }
            } else {
                ret = getRet(ret);
            }

            return ret;
        }

        @Override
        protected void onCancelled() {
            // Cancellation still reports 0 with whatever p2pUrl holds then: null if doInBackground
            // never ran, otherwise the raw or library URL.
            super.onCancelled();
            if (callback != null) {
                callback.onCallback(0, p2pUrl, "yunfan");
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (callback != null) {
                callback.onCallback(result, p2pUrl, "yunfan");
            }
        }
    }

    /**
     * Passed to JInit; only type 0 changes state, and every other type is just logged.
     */
    private IYfCallBack mCallback = new IYfCallBack() {
        @Override
        public void CallBack(int type, String hash) {
            P2PLogger.v(TAG, "yunfan IYfCallBack type = " + type + "value = " + hash);
            switch (type) {
                // type 0: the task with this hash has been fully cached
                case 0:
                    // The mark stays until cancelTask for that URL or destroy removes it.
                    saveFinishCache(hash);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public String getName() {
        return "yunfan";
    }

    @Override
    public String getVersion() {
        return SO_VER;
    }
}
