/*
 * Adapts the native XYVodSDK video-on-demand library to the IP2PCore interface. initialize loads
 * the shared library and calls INIT once. createTask rewrites a play URL on an AsyncTask worker
 * and reports the result through its callback, while cancelTask and getTaskInfo pass the raw URL
 * straight to the SDK. The mInit flag gates each SDK call after setup, and destroy releases the
 * SDK and resets the flag so initialize can run again. Cache size, cache clearing, upload and
 * video duration calls make no SDK call and return 2010.
 */
package com.qihoo.videocloud.p2p.core.xingyu;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.onething.xyvod.XYVodSDK;
import com.qihoo.videocloud.p2p.CancelTaskCallback;
import com.qihoo.videocloud.p2p.CreateTaskCallback;
import com.qihoo.videocloud.p2p.TaskInfo;
import com.qihoo.videocloud.p2p.core.IP2PCore;
import com.qihoo.videocloud.p2p.core.P2PLogger;
import com.qihoo.videocloud.p2p.core.Util;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class XyP2PCore implements IP2PCore {
    public static final String SO_NAME = "libxyvodsdk.so";
    public static final String SO_VER = "1.2.70.18082801";
    private static final String TAG = "P2PServer";

    /**
     * Set only after INIT returns 0 and cleared by destroy; it is read without locking by isInit,
     * by the create worker and by the query methods.
     */
    private boolean mInit = false;

    private Context mContext = null;
    private final XYVodSDK mXyp2p = new XYVodSDK();
    /**
     * Maps each raw URL to the URL that URL_REWRITE returned for it. Each create that passes the
     * checks adds an entry, destroy empties the map, and all access goes through the synchronized
     * helpers below.
     */
    private HashMap<String, String> mHashMap = new HashMap<>();

    @Override
    public synchronized int initialize(Context context, String cacheDir) {
        P2PLogger.v(TAG, "xingyu initialize cacheDir = " + cacheDir);

        // A second call after success returns 0 without loading the library or calling INIT again.
        if (mInit) {
            return 0;
        }

        // The application context is kept rather than the one passed in, and the library must be
        // loaded before the first XYVodSDK call.
        mContext = context.getApplicationContext();
        Util.loadLibrary(mContext, SO_NAME);

        // Starts at -1 so that a Throwable from INIT, such as a link error when the library did
        // not load, counts as failure: mInit stays false and getRet returns -1.
        int ret = -1;
        try {
            ret = XYVodSDK.INIT();
        } catch (Throwable e) {
            //ignore
        }
        P2PLogger.v(TAG, "xingyu JInit ret = " + ret);
        if (isYfOk(ret)) {
            P2PLogger.v(TAG, "xingyu initialize ok ");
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
            // The URL map is emptied before RELEASE, and mContext and mInit are reset whatever
            // RELEASE returns, so a later initialize starts over.
            clearHashByUrl();
            int ret = XYVodSDK.RELEASE();
            P2PLogger.v(TAG, "xingyu RELEASE ret = " + ret);
            mContext = null;
            mInit = false;
        }
    }

    @Override
    public int setCacheSize(int cacheSize) {
        P2PLogger.v(TAG, "xingyu not support setCacheSize = " + cacheSize);
        // No SDK call is made; 2010 is the same value that clearCache, enableUpload and
        // setVideoDuration return.
        return 2010;
    }

    @Override
    public int clearCache() {
        P2PLogger.v(TAG, "xingyu not support clearCache ");
        return 2010;
    }

    @Override
    public int enableUpload(boolean enable) {
        P2PLogger.v(TAG, "xingyu not support enableUpload = " + enable);
        return 2010;
    }

    @Override
    public void createTask(String url, CreateTaskCallback callback) {
        P2PLogger.v(TAG, "xingyu getPlayUrl origin url = " + url);
        // Returns at once. The rewrite runs on the AsyncTask worker, and the callback fires later
        // on the main thread, where AsyncTask also requires execute to be called.
        new AsyncCreateTask(callback).execute(url);
    }

    @Override
    public void cancelTask(String url, CancelTaskCallback callback) {
        // Before initialize succeeds, the callback gets 1002 and no SDK call is made.
        if (!mInit) {
            if (callback != null) {
                callback.onCallback(1002, "xingyu");
            }
            return;
        }

        // The raw URL, not the rewritten one, names the task to the SDK, and any non-zero result
        // reaches the callback as -1.
        int ret = XYVodSDK.STOP_TASK(url);
        if (callback != null) {
            callback.onCallback(getRet(ret), "xingyu");
        }
        P2PLogger.v(TAG, "xingyu STOP_TASK ret = " + ret);
    }

    @Override
    public int setVideoDuration(String url, int duration) {
        P2PLogger.v(TAG, "xingyu not support setVideoDuration = " + duration);
        return 2010;
    }

    @Override
    public int getTaskInfo(String url, TaskInfo taskInfo) {
        if (!mInit) {
            return 1002;
        }

        String jsonStr = XYVodSDK.GET_INFO(url);
        // If GET_INFO returns an empty string or taskInfo is null, the result is -1 and taskInfo
        // is left untouched.
        if (!TextUtils.isEmpty(jsonStr) && taskInfo != null) {
            try {
                // optInt gives 0 for a missing key, so a partial object still returns 0. Only the
                // four speed and size fields are written, and the other TaskInfo fields keep their
                // earlier values.
                JSONObject jsonObject = new JSONObject(jsonStr);
                taskInfo.p2pDownSpeed = jsonObject.optInt("down_peer_speed");
                taskInfo.cdnDownSpeed = jsonObject.optInt("down_cdn_speed");
                taskInfo.p2pDownSize = jsonObject.optInt("down_peer");
                taskInfo.cdnDownSize = jsonObject.optInt("down_cdn");
                return 0;
            } catch (JSONException e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    @Override
    public long getContinuousCacheSizeFromPos(String url, long pos) {
        return 0;
    }

    /**
     * Returns an empty string rather than null for an unknown URL.
     */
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

    /**
     * Example: 0 gives 0, while 1 or -5 gives -1, because every non-zero SDK code collapses to -1.
     */
    private int getRet(int p2pRet) {
        int ret;
        switch (p2pRet) {
            case 0:
                ret = 0;
                break;
            default:
                ret = -1;
                break;
        }
        return ret;
    }

    private static boolean isYfOk(int p2pRet) {
        return p2pRet == 0;
    }

    /**
     * One instance is made per createTask call, since an AsyncTask can run only once. rawUrl and
     * p2pUrl are written on the worker and read in the main-thread callbacks.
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
            // p2pUrl starts as the raw URL, so both early failures still hand the caller the
            // original URL.
            p2pUrl = rawUrl;
            if (!mInit) {
                P2PLogger.i(TAG, "xingyu not init, return");
                return 1002;
            }

            if (TextUtils.isEmpty(rawUrl)) {
                P2PLogger.i(TAG, "xingyu url is empty, return");
                return 1000;
            }

            // The rewritten URL replaces p2pUrl and is stored under the raw URL. The result is 0
            // whatever URL_REWRITE returns.
            p2pUrl = XYVodSDK.URL_REWRITE(rawUrl);
            saveHashByUrl(rawUrl, p2pUrl);
            P2PLogger.v(TAG, "xingyu URL_REWRITE ret = " + p2pUrl);
            return 0;
        }

        @Override
        protected void onCancelled() {
            // Cancellation still reports 0 with whatever p2pUrl holds at that moment: null if
            // doInBackground never ran, otherwise the raw or rewritten URL.
            super.onCancelled();
            if (callback != null) {
                callback.onCallback(0, p2pUrl, "xingyu");
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (callback != null) {
                // result is the code from doInBackground: 1002, 1000 or 0.
                callback.onCallback(result, p2pUrl, "xingyu");
            }
        }
    }

    @Override
    public String getName() {
        return "xingyu";
    }

    @Override
    public String getVersion() {
        // Reports the version constant of the bundled library without asking the SDK.
        return SO_VER;
    }
}
