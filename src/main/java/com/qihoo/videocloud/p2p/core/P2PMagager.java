/*
 * Manages a process-wide P2P download engine that rewrites video URLs so playback goes through one
 * of two pluggable engine back ends. Once per process, a cloud-control config fetched in
 * initialize decides whether P2P is used and which back end is loaded. createTask and cancelTask
 * keep a reference-counted map of active URLs, guarded by mTaskLock. That map caches each
 * rewritten URL and drives a one-second timer that reports download speeds. checkNetStatus turns
 * the engine's upload on or off from the config's upload type and the current network type; it
 * runs on network changes, on engine creation and before every task.
 */
package com.qihoo.videocloud.p2p.core;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.qihoo.livecloud.network.NetworkStateMonitor;
import com.qihoo.livecloud.tools.CloudControlManager;
import com.qihoo.livecloud.tools.MD5;
import com.qihoo.livecloud.tools.NetUtil;
import com.qihoo.livecloud.tools.Version;
import com.qihoo.videocloud.p2p.CancelTaskCallback;
import com.qihoo.videocloud.p2p.CreateTaskCallback;
import com.qihoo.videocloud.p2p.TaskInfo;
import com.qihoo.videocloud.p2p.config.CloudControlP2P;
import com.qihoo.videocloud.p2p.core.xingyu.XyP2PCore;
import com.qihoo.videocloud.p2p.core.xingyu.XyP2PPlugin;
import com.qihoo.videocloud.p2p.core.yunfan.YfP2PCore;
import com.qihoo.videocloud.p2p.core.yunfan.YfP2PPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Singleton reached through getInstance. Methods that change the engine or the timer synchronize
 * on the instance, while the per-URL bookkeeping uses the separate mTaskLock.
 */
public class P2PMagager implements IP2PServer {
    private static final String TAG = "P2PServer";
    private static final String VERSION = "2.0.6.18082901";
    private static P2PMagager sInst;
    private static final int P2P_MOUDLE_COUNT = 2;
    private static final long NOTIFY_SPEED_INFO_INTERVAL = 60 * 1000;

    private Context mContext;
    private String mCacheDir;
    private String mUId;
    private String mCId;
    private String mNetworkType;
    /**
     * Tri-state per-process draw: -1 not yet drawn, 0 P2P not chosen, 1 P2P chosen. It stays -1 if
     * the cloud config was missing when initialize ran.
     */
    private int mRandomUseP2P = -1;

    private CloudControlP2P mCloudControlP2p = null;
    private IP2PCore mCurrentP2P;
    /**
     * Cache size handed to the engine, 50 unless setCacheSize changes it.
     */
    private int mCacheSize = 50;
    /**
     * Starts true so the first P2P createTask pushes the cache size even if setCacheSize was never
     * called.
     */
    private boolean mParamChanged = true;
    private Map<String, Object> mParams = new HashMap<>();
    /**
     * Back end picked by weight in createP2PCore: -1 means none picked yet, 0 is the Yf plugin and
     * 1 is the Xy plugin. Once set, the pick holds for the life of the singleton, destroy
     * included.
     */
    private int mScheeduleIndex = -1;
    NetworkStateMonitor.NetworkChangeListener mNetworkChangeListener;
    Object mTaskLock = new Object();
    /**
     * Keyed by the original URL; each entry holds a reference count, the add time, the last
     * speed-report time and the rewritten URL.
     */
    Map<String, P2PTaskInfo> mCurrentTaskMap = new HashMap<>();
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;

    public static synchronized P2PMagager getInstance() {
        if (sInst == null) {
            sInst = new P2PMagager();
        }
        return sInst;
    }

    @Override
    public synchronized int initialize(Context context, String cacheDir, String cId, String uId, Map<String, Object> params) {
        P2PLogger.v(TAG, "initialize cacheDir = " + cacheDir);
        Version.check("2.0.3.0");
        int ret = 0;
        if (TextUtils.isEmpty(cId)) {
            throw new IllegalArgumentException("need channel id");
        }


        if (isInit()) {
            return ret;
        }

        if (TextUtils.isEmpty(cacheDir)) {
            P2PLogger.i(TAG, "cacheDir is empty!");
            return 1000;
        }

        if (context != null) {
            mContext = context.getApplicationContext();
        }

        mCacheDir = cacheDir;

        if (!TextUtils.isEmpty(cId)) {
            mCId = cId;
        }
        else {
            mCId = "";
        }

        if (!TextUtils.isEmpty(uId)) {
            mUId = uId;
        }
        else {
            mUId = "";
        }

        if (params != null) {
            mParams.putAll(params);
        }

        // Later decisions depend on this config: if the parsed config is null, the random draw is
        // skipped and createP2PCore returns null.
        mCloudControlP2p = CloudControlP2P.fromJsonStr(CloudControlManager.getInstance().getConfigJson());

        intRandomUseP2P();

        if (mContext != null && mNetworkChangeListener != null) {
            NetworkStateMonitor.getInstance().unRegisterNetworkChangeListener(mContext, mNetworkChangeListener);
        }
        mNetworkChangeListener = new NetworkStateMonitor.NetworkChangeListener() {
            @Override
            public void onNetworkChange(NetworkInfo info, String type) {
                P2PLogger.d(TAG, "P2PMagager onNetworkChange type= " + type);
                mNetworkType = type;
                // Upload policy is only re-applied once the new network is connected; the type
                // string is stored either way.
                if (info.isConnected()) {
                    checkNetStatus();
                }
            }
        };

        if (mContext != null) {
            mNetworkType = NetUtil.getNetworkTypeName(context);
            NetworkStateMonitor.getInstance().registerNetworkChangeListener(mContext, mNetworkChangeListener);
        }
        mCurrentP2P = createP2PCore();
        if (mCurrentP2P == null) {
            ret = -2;
        }

        return ret;
    }

    @Override
    public synchronized void destroy() {
        // The task map, the random draw and the back-end pick are not reset, so a later initialize
        // keeps the earlier choices.
        unInitTimer();
        if (mCurrentP2P != null) {
            mCurrentP2P.destroy();
            mCurrentP2P = null;
        }

        if (mContext != null && mNetworkChangeListener != null) {
            NetworkStateMonitor.getInstance().unRegisterNetworkChangeListener(mContext, mNetworkChangeListener);
        }
    }

    @Override
    public synchronized boolean isInit() {
        return mCurrentP2P != null;
    }

    @Override
    public int setCacheSize(int size) {
        if (size <= 0) {
            return 1000;
        }

        if (mCacheSize != size) {
            mCacheSize = size;
            mParamChanged = true;
        }
        return 0;
    }


    @Override
    public int clearCache() {
        if (mCurrentP2P == null) {
            mCurrentP2P = createP2PCore();
        }
        if (mCurrentP2P != null) {
            if (!mCurrentP2P.isInit())
            {
                mCurrentP2P.initialize(mContext, mCacheDir);
            }
            return mCurrentP2P.clearCache();
        }
        else {
            return 1002;
        }
    }

    @Override
    public void createTask(final String url, boolean isCanUseP2P, final CreateTaskCallback callback) {
        P2PLogger.v(TAG, "P2PMagager createTask origin url = " + url + " forceP2P  = " + isCanUseP2P );

        String p2pUrl = getTaskP2pUrl(url);
        if (!TextUtils.isEmpty(p2pUrl)) {
            addP2PTask(url);
            if (callback != null) {
                callback.onCallback(0, p2pUrl, "common");
            }
            return;
        }

        // Wraps the caller's callback so the returned URL is cached in the task entry. Entries
        // exist only on the P2P path, so on other paths the store finds no entry and is dropped.
        CreateTaskCallback cacheCallback = new CreateTaskCallback() {
            @Override
            public void onCallback(int error, String taskUrl, String errorInfo) {
                setTaskP2pUrl(url, taskUrl);
                if (callback != null) {
                    callback.onCallback(error, taskUrl, errorInfo);
                }
            }
        };

        if (TextUtils.isEmpty(url))
        {
            P2PLogger.i(TAG, "P2PMagager url is empty, return");
            cacheCallback.onCallback(1000, url, "common");
            return;
        }
        try {
            // A positive per-process draw forces P2P on. Otherwise the caller's flag is used, but
            // only if the config exists and allows P2P.
            boolean canUseP2P = mRandomUseP2P == 1;
            if (!canUseP2P) {
                canUseP2P = isCanUseP2P(isCanUseP2P);
            }
            if (canUseP2P) {
                if (mCurrentP2P == null)
                {
                    mCurrentP2P = createP2PCore();
                }

                if (mCurrentP2P != null)
                {
                    addP2PTask(url);

                    // The task was just added, so this is always true here; the timer starts with
                    // the first P2P task.
                    if (getAllTaskCount() > 0) {
                        initTimer();
                    }
                    Util.sessionStart(getSessionId(url), mCId, mUId, mCurrentP2P.getName());
                    if (!mCurrentP2P.isInit())
                    {
                        mCurrentP2P.initialize(mContext, mCacheDir);
                    }

                    // The flag is cleared only after the size is pushed, so a later setCacheSize
                    // is applied on the next task.
                    if (mParamChanged)
                    {
                        mCurrentP2P.setCacheSize(mCacheSize);
                        P2PLogger.v(TAG, "P2PMagager p2pCore set param mCacheSize = " + mCacheSize);
                        mParamChanged = false;
                    }

                    checkNetStatus();
                    mCurrentP2P.createTask(url, cacheCallback);
                }
                else {
                    cacheCallback.onCallback(-1, url, "common");
                }
            }
            else {
                cacheCallback.onCallback(0, url, "common");
            }
        } catch (Throwable e) {
            // Catches failures such as engine creation throwing on a non-numeric operator weight,
            // and reports -2 with the original URL.
            cacheCallback.onCallback(-2, url, "common");
        }
    }

    @Override
    public void cancelTask(String url, CancelTaskCallback callback){
        if (mCurrentP2P != null) {
            // True when the last reference is removed or the URL was never tracked. With two
            // createTask calls for one URL, the first cancel only drops the count from 2 to 1, and
            // the engine task ends on the second.
            boolean needCancel = clearP2PTask(url);
            if (needCancel) {
                Util.sessionStop(getSessionId(url));
                mCurrentP2P.cancelTask(url, callback);
            }
            // Stops speed reporting once no tracked task remains.
            if (getAllTaskCount() == 0) {
                unInitTimer();
            }
        }
        else {
            if (callback != null) {
                callback.onCallback(1002, "common");
            }
        }

    }

    @Override
    public int setVideoDuration(String url, int duration){
        if (mCurrentP2P != null){
            return mCurrentP2P.setVideoDuration(url, duration);
        }
        return 1002;
    }

    @Override
    public int getTaskInfo(String url, TaskInfo taskInfo) {
        if (mCurrentP2P != null){
            return mCurrentP2P.getTaskInfo(url, taskInfo);
        }
        return 1002;
    }

    @Override
    public long getContinuousCacheSizeFromPos(String url, long offset) {
        if (mCurrentP2P != null){
            return mCurrentP2P.getContinuousCacheSizeFromPos(url, offset);
        }
        return 0;
    }


    /**
     * rand is 0..99. With p2p_rate 30, a draw of 30 or less keeps P2P (state 1) and a draw of 45
     * exceeds it (state 0). use_p2p of 0 forces state 0 whatever the draw.
     */
    private void intRandomUseP2P() {
        if (mRandomUseP2P != -1) {
            return;
        }

        if (mCloudControlP2p == null) {
            return;
        }

        int rand = (int) (Math.random() * 100);

        if (mCloudControlP2p.use_p2p == 0) {
            P2PLogger.i(TAG, "P2PMagager CloudControlP2p use_p2p == 0, return");
            mRandomUseP2P = 0;
            return;
        }
        if (rand > mCloudControlP2p.p2p_rate) {
            P2PLogger.i(TAG, "P2PMagager rand > CloudControlP2p p2p_rate, return rand = " + rand);
            mRandomUseP2P = 0;
            return;
        }

        mRandomUseP2P = 1;
        return;
    }

    private boolean isCanUseP2P(boolean isCanUseP2P){
        if (mCloudControlP2p == null || mCloudControlP2p.use_p2p == 0)
        {
            return false;
        }

        return isCanUseP2P;
    }

    /**
     * Returns null when the config is missing, when no back end was picked, when the picked plugin
     * is not installed yet (an install is started instead) or when loading or constructing it
     * fails. Callers therefore retry on later clearCache or createTask calls.
     */
    private IP2PCore createP2PCore() {
        IP2PCore p2pCore = null;
        if (mCloudControlP2p == null) {
            return p2pCore;
        }

        if (mScheeduleIndex == -1)
        {
            int rand = (int) (Math.random() * 100);

            // Colon-separated weights, of which only the first two are read. With "3:1", weightSum
            // is 4 and the thresholds are 75 and 100, so a draw below 75 picks index 0 and 75..99
            // picks index 1. A weight that is not an integer makes Integer.valueOf throw out of
            // this method.
            String p2p_operators = mCloudControlP2p.p2p_operators;
            int weightSum = 0;

            if (!TextUtils.isEmpty(p2p_operators)) {
                String[] parts = p2p_operators.split(":");
                int partCount = Math.min(parts.length, P2P_MOUDLE_COUNT);
                for (int i = 0; i < partCount; ++i) {
                    weightSum += (Integer.valueOf(parts[i].trim()));
                }

                // With a zero sum, the index stays -1 and is drawn again on the next call.
                if (weightSum > 0){
                    int currentWegiht = 0;

                    for (int i = 0; i < partCount; ++i) {
                        currentWegiht += (Integer.valueOf(parts[i].trim()));

                        if (rand < (currentWegiht * 100 / weightSum)) {
                            mScheeduleIndex = i;
                            break;
                        }

                    }
                }
            }
        }

        P2PLogger.i(TAG, "P2PMagager createP2PCore with index " + mScheeduleIndex);
        if (mScheeduleIndex == 0)
        {
            YfP2PPlugin plugin = YfP2PPlugin.getInstance();
            // The plugin is always treated as not bundled, so it must be installed separately
            // before it can load.
            plugin.setDefaultPluginInstalled(false);
            if (!plugin.isPluginInstalled()) {
                plugin.checkInstallPlugin(mContext, null, null);
                P2PLogger.i(TAG, "P2PMagager YfP2PPlugin begin download");
            }
            else {
                int ret = plugin.loadPlugin();
                if (ret == 0) {
                    try {
                        p2pCore = new YfP2PCore();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        P2PLogger.i(TAG, "P2PMagager new YfP2PCore faild");
                    }
                }
                else {
                    P2PLogger.i(TAG, "P2PMagager YfP2PPlugin loadPlugin faild");
                }
            }
        }
        else if (mScheeduleIndex == 1)
        {
            XyP2PPlugin plugin = XyP2PPlugin.getInstance();
            plugin.setDefaultPluginInstalled(false);
            if (!plugin.isPluginInstalled()) {
                plugin.checkInstallPlugin(mContext, null, null);
                P2PLogger.i(TAG, "P2PMagager XyP2PPlugin begin download");
            }
            else {
                int ret = plugin.loadPlugin();
                if (ret == 0) {
                    try {
                        p2pCore = new XyP2PCore();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        P2PLogger.i(TAG, "P2PMagager new XyP2PCore faild");
                    }
                }
                else {
                    P2PLogger.i(TAG, "P2PMagager XyP2PPlugin loadPlugin faild");
                }
            }
        }
        // The caller assigns the returned engine only after this returns, so this call acts on
        // whatever mCurrentP2P held before; createTask calls it again once the new engine is in
        // place.
        checkNetStatus();

        return p2pCore;
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    @Override
    public String getNativeVersion() {
        String NativeVersion = "0.0.0.0";
        if (mCurrentP2P != null)
        {
            NativeVersion = mCurrentP2P.getVersion();
        }
        return NativeVersion;
    }


    @Override
    public String getNetworkType() {
        return mNetworkType;
    }

    @Override
    public String getKey() {
        if (mCurrentP2P != null) {
            return mCurrentP2P.getName();
        }
        return "unknow";
    }

    /**
     * Per-URL bookkeeping record. refCount counts outstanding createTask calls. p2pUrl stays null
     * until the engine's callback fills it, so a repeat createTask before then goes to the engine
     * again.
     */
    class P2PTaskInfo {
        long addTasktTime = 0;
        long lastReportTime = 0;
        int refCount = 0;
        String p2pUrl;
    }

    /**
     * Runs every 1000 ms from the first tick. A URL's speeds are reported when more than 60 s have
     * passed since its last report, and a lastReportTime of 0 means the first tick reports it. The
     * URL list is copied under mTaskLock so the loop does not hold the lock while querying the
     * engine.
     */
    private synchronized void initTimer() {
        if (mTimer == null) {
            P2PLogger.d(TAG, "initTimer");
            mTimer = new Timer();
        }

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (mCurrentP2P != null) {
                        try {
                            List<String> allTask = getTaskList();
                            for (String url : allTask) {
                                if (System.currentTimeMillis() - getTaskLastReportTime(url) > NOTIFY_SPEED_INFO_INTERVAL) {
                                    TaskInfo taskInfo = new TaskInfo();
                                    // On a non-zero result the report time is not updated, so the
                                    // URL is retried on the next tick.
                                    if (getTaskInfo(url, taskInfo) == 0) {
                                        Util.notifySpeedInfo(getSessionId(url), mCurrentP2P.getName(), taskInfo.cdnDownSpeed, taskInfo.p2pDownSpeed, url);
                                        setTaskLastReportTime(url, System.currentTimeMillis());
                                    } else {
                                        P2PLogger.v(TAG, "P2PMagager notifySpeedInfo failed,  not get info " + url);
                                    }
                                }
                            }
                        } catch (Throwable e) {

                        }
                    }

                }
            };

            mTimer.scheduleAtFixedRate(mTimerTask, 0, 1000);
        }
    }

    /**
     * Cancelling the Timer ends its thread; both fields are nulled so the next initTimer builds a
     * fresh timer and task.
     */
    private synchronized void unInitTimer() {
        if (mTimer != null) {

            P2PLogger.d(TAG, "unInitTimer");
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    private void checkNetStatus() {
        if (mCloudControlP2p != null && mCurrentP2P != null) {
            P2PLogger.v(TAG, "P2PMagager checkNetStatus p2p_upload_type = " + mCloudControlP2p.p2p_upload_type);
            // Upload types: 0 never uploads, 1 uploads only on wifi, 2 uploads only off wifi, 3
            // always uploads, and any other value disables upload.
            switch (mCloudControlP2p.p2p_upload_type) {
                case 0:
                    mCurrentP2P.enableUpload(false);
                    break;
                case 1:
                    if ("wifi".equalsIgnoreCase(mNetworkType)) {
                        mCurrentP2P.enableUpload(true);
                    }
                    else {
                        mCurrentP2P.enableUpload(false);
                    }
                    break;
                case 2:
                    if (!"wifi".equalsIgnoreCase(mNetworkType)) {
                        mCurrentP2P.enableUpload(true);
                    }
                    else {
                        mCurrentP2P.enableUpload(false);
                    }
                    break;
                case 3:
                    mCurrentP2P.enableUpload(true);
                    break;
                default:
                    mCurrentP2P.enableUpload(false);
                    break;
            }
        }
    }

    /**
     * The session id is the MD5 of the URL, so repeated sessions for one URL share an id; it is
     * empty if hashing throws.
     */
    String getSessionId(String url) {
        synchronized (mTaskLock) {
            if (mCurrentTaskMap.containsKey(url)) {
                // computed but not used: the session id is the hash of the url alone
                String sessionKey = url + mCurrentTaskMap.get(url).addTasktTime;
            }
        }
        try {
            return MD5.encryptMD5(url);
        } catch (Throwable e) {
            return "";
        }
    }

    private void addP2PTask(String url) {
        synchronized (mTaskLock) {
            if (mCurrentTaskMap.containsKey(url)) {
                mCurrentTaskMap.get(url).refCount++;
            } else {
                P2PTaskInfo taskInfo = new P2PTaskInfo();
                taskInfo.refCount = 1;
                taskInfo.addTasktTime = System.currentTimeMillis();
                mCurrentTaskMap.put(url, taskInfo);
            }
        }
    }


    /**
     * Decrements the count while more than one reference remains. Removing the entry also drops
     * its cached rewritten URL, so the next createTask goes to the engine again.
     */
    private boolean clearP2PTask(String url) {
        synchronized (mTaskLock) {
            if (mCurrentTaskMap.containsKey(url)) {
                if (mCurrentTaskMap.get(url).refCount <= 1) {
                    mCurrentTaskMap.remove(url);
                    return true;
                } else {
                    mCurrentTaskMap.get(url).refCount--;
                    return false;
                }
            }

            return true;
        }
    }

    private void setTaskLastReportTime(String url, long timeStamp) {
        synchronized (mTaskLock) {
            if (mCurrentTaskMap.containsKey(url)) {
                mCurrentTaskMap.get(url).lastReportTime = timeStamp;
            }
        }
    }

    /**
     * Returns 0 for an untracked URL, which the timer treats as never reported.
     */
    private long getTaskLastReportTime(String url) {
        synchronized (mTaskLock) {
            if (mCurrentTaskMap.containsKey(url)) {
                return mCurrentTaskMap.get(url).lastReportTime;
            }
        }
        return 0;
    }


    private void setTaskP2pUrl(String url, String p2pUrl) {
        synchronized (mTaskLock) {
            if (mCurrentTaskMap.containsKey(url)) {
              mCurrentTaskMap.get(url).p2pUrl = p2pUrl;
            }
        }
    }

    /**
     * Returns null when the entry exists but the engine has not answered yet, and "" when the URL
     * is not tracked; createTask treats both as no cached URL.
     */
    private String getTaskP2pUrl(String url) {
        synchronized (mTaskLock) {
            if (mCurrentTaskMap.containsKey(url)) {
               return mCurrentTaskMap.get(url).p2pUrl;
            }
        }
        return "";
    }

    private int getAllTaskCount() {
        synchronized (mTaskLock) {
            return mCurrentTaskMap.size();
        }
    }

    private List<String> getTaskList() {
        synchronized (mTaskLock) {
            ArrayList<String> allTask = new ArrayList<>();
            for ( Map.Entry<String, P2PTaskInfo> entry : mCurrentTaskMap.entrySet() ) {
                allTask.add(entry.getKey());
            }
            return allTask;
        }
    }
}
