/*
 * Process-wide application object that starts third-party SDKs, local storage and push handling,
 * then keeps app-wide state that screens reach through the static getInstance. onCreate runs in
 * every process of the app. Only the main process sets the singleton and does search, share and
 * analytics setup, and it calls initSdks only when every permission in the list is granted;
 * initSdks starts network loads and registers the activity lifecycle callbacks. Those callbacks
 * show a splash ad when the app returns after a long enough gap, and call refreshAppConfig when
 * the main screens come back to the foreground; refreshAppConfig copies the server's init settings
 * into preferences and the database, with a bundled asset file as fallback. Most settings live in
 * preferences through SpUtils, the token lives in AppConfig, and balances, progress and counters
 * live only in memory.
 */
package com.ly.taotoutiao.view;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.dalvavex.video.VideoSdk;
import com.dalvavex.video.datamanager.category.CategoryQueryNotify;
import com.dalvavex.video.sdk.CategoryInfoBase;
import com.dalvavex.video.sdk.VideoOption;
import com.dalvavex.video.sdk.VideoSwitcher;
import com.dalvavex.video.sdk.VideoTypesLoader;
import com.liulishuo.filedownloader.FileDownloader;
import com.calroza.juhe_sdk.SDKConfiguration;
import com.calroza.juhe_sdk.manager.AdViewNativeManager;
import com.calroza.juhe_sdk.manager.AdViewSplashManager;
import com.ly.greendao.gen.DaoSession;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.callback.VideoRewardController;
import com.ly.taotoutiao.prefs.AppConfig;
import com.ly.taotoutiao.download.DownloadComplateReceiver;
import com.ly.taotoutiao.news.NewsLoader;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.DeviceInfoEntity;
import com.ly.taotoutiao.model.PushMessageEntity;
import com.ly.taotoutiao.model.eventbus.GoTaskCenterEvent;
import com.ly.taotoutiao.model.eventbus.UserInfoUpdate;
import com.ly.taotoutiao.model.initsetting.AdRedPacketEntity;
import com.ly.taotoutiao.model.initsetting.ComeIntoConfig;
import com.ly.taotoutiao.model.initsetting.GuestMsgEntity;
import com.ly.taotoutiao.model.initsetting.InitSettingEntity;
import com.ly.taotoutiao.model.initsetting.InviteMsgEntity;
import com.ly.taotoutiao.model.initsetting.InviteShareConfigEntity;
import com.ly.taotoutiao.model.initsetting.MyMsgEntity;
import com.ly.taotoutiao.model.initsetting.NewsListInitEntity;
import com.ly.taotoutiao.model.initsetting.NewsRecommendInitEntity;
import com.ly.taotoutiao.model.initsetting.NewsSettingEntity;
import com.ly.taotoutiao.model.initsetting.ReadConfigureEntity;
import com.ly.taotoutiao.model.initsetting.SmallVideoInitEntity;
import com.ly.taotoutiao.model.initsetting.SwitchInfoEntity;
import com.ly.taotoutiao.model.initsetting.TimeRewardConfig;
import com.ly.taotoutiao.model.initsetting.VideoListInitEntity;
import com.ly.taotoutiao.model.initsetting.VideoRecommendInitEntity;
import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.model.version.UpdateRewardEntity;
import com.ly.taotoutiao.utils.AssetUtils;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.PermissionUtils;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.TimeUtils;
import com.ly.taotoutiao.utils.FeatureLauncher;
import com.ly.taotoutiao.utils.DeepLinkUtils;
import com.ly.taotoutiao.utils.DeviceUtils;
import com.ly.taotoutiao.utils.DbHelper;
import com.ly.taotoutiao.utils.JsonUtils;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.view.activity.MainActivity;
import com.ly.taotoutiao.view.activity.NewsDetialTempActivity;
import com.ly.taotoutiao.view.activity.WebViewActivity;
import com.ly.taotoutiao.view.activity.WelComeActivity;
import com.ly.taotoutiao.view.activity.active.ActivieActivity;
import com.ly.taotoutiao.view.service.KeepLiveService;
import com.meituan.android.walle.WalleChannelReader;
import com.sdk.searchsdk.DKSearch;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * onCategoryQueryFinish fills the static categories list that getVideoCategories hands out, so the
 * video category results end up on the application object.
 */
public class TaoApplication extends Application implements CategoryQueryNotify {

    /**
     * Set only when onCreate runs in the main process, so it stays null in every other process of
     * the app.
     */
    private static TaoApplication instance;
    /**
     * Created lazily by getDaoSession and getDaoMaster, then shared by every caller for the life
     * of the process.
     */
    public static DaoSession daoSession;
    public static com.ly.greendao.gen.DaoMaster daoMaster;
    /**
     * Refilled in place by onCategoryQueryFinish; getVideoCategories returns this same list
     * object, so holders of it see later refills.
     */
    static List<CategoryInfoBase> categories = new ArrayList<>();
    /**
     * Key under AppConfig rather than SpUtils; the token is read, written and removed only through
     * getToken, setToken and clearToken.
     */
    private static final String tokenKey = "token_key";
    private String courseUrl;
    /**
     * 0 means no init-settings response has arrived yet, and getServerTime then falls back to the
     * device clock.
     */
    private long serverTime;                    //服务器时间戳 （单位/秒）
    private String notloginPopPic;
    private SwitchInfoEntity switchInfo;
    /**
     * Every entry must already be granted at startup for onCreate to call initSdks; a single
     * denial skips all SDK setup for that launch.
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Returns null when called from a non-main process or before onCreate has run.
     */
    public static TaoApplication getInstance() {
        return instance;
    }

    /**
     * 帮助页面url
     */
    private String helpUrl;
    /**
     * 分享url
     */
    private String shareUrl;
    /**
     * Holds only the last value read by getInviteAddress; setInviteAddress writes the preference,
     * not this field.
     */
    private String inviteAddress;
    /**
     * In memory only; logout sets both balances to 0, and they are lost when the process ends.
     */
    private float coinBalance = 0f;
    private float cashBalance = 0f;
    /**
     * Wall-clock millis of the last init-settings response with code 0; the start value of 0 lets
     * the first refreshAppConfig pass the 30-second throttle.
     */
    private long lastSyncTime = 0;
    /**
     * Counts WelComeActivity and MainActivity instances that are started but not stopped; a move
     * from 0 to 1 marks a return to the foreground.
     */
    private int startedActivityCount = 0;
    /**
     * Stays false until the device-info request answers with is_new equal to 1.
     */
    private boolean newDevice = false;
    // Reward ring progress (0..100), kept across articles and across videos.
    private float readProgress;
    private float videoProgress;
    /**
     * Millis of the most recent activity pause; it is 0 until the first pause, which keeps the
     * splash ad off the very first activity start.
     */
    private long lastPauseTime;
    /**
     * Threshold in millis for the background gap; every activity start reloads it from preferences
     * before the check, so the start value never takes part in a check.
     */
    private long splashTime = 3 * 1000;
    /**
     * Raised by recordAdClick and overwritten by setAdCount.
     */
    private int adCount = 0;
    private int downloadClickCount = 0;
    /**
     * The update reward waiting to be shown; 0 when there is none.
     */
    private int pendingReward = 0;
    private int gameIconStyle = 0;
    private int gameType = 1; //1:穿越上天,2:篮球
    private int gameMode = 0; //0:在线小游戏(CmGame),其他:TQ游戏
    /**
     * Set by markExternalJump and cleared by the next activity start, whether or not an ad would
     * have been shown.
     */
    private boolean externalJump;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the process check, so each process of the app that starts adds one to the
        // stored launch count.
        SpUtils.put(this, "LAUNCH_COUNT", getLaunchCount() + 1);
        String channel = WalleChannelReader.getChannel(getApplicationContext());
        // Analytics is initialized in every process, with the channel read from the package just
        // above.
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        // Null when the running-process list is unavailable or has no entry for this pid; then
        // everything inside the check below, push setup included, is skipped.
        String processName = getCurrentProcessName(this);
        Fresco.initialize(this);
        FileDownloader.setup(this);
        // 注册下载完成广播
        DownloadComplateReceiver networkChangedReceiver = new DownloadComplateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ly.taotoutiao.NEWVERSION_DOWNLOAD_COMPLATE");
        registerReceiver(networkChangedReceiver, intentFilter);
        if (!TextUtils.isEmpty(processName)) {
            // 只在主进程中初始化
            if (processName.equals("com.ly.taotoutiao")) {
                instance = this;
                // 搜索SDK初始化
                DKSearch.setChannel(this, channel);
                DKSearch.init(this, "YOUR_DKSEARCH_APPKEY");
                UMShareAPI.get(this);
                // Must run before APP_START_TIME is overwritten a few lines below, because it
                // compares today against the start time saved by the previous launch.
                initSocialConfig();
                // 用户统计
                MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
                //记录APP的启动时间，供判别首次搜索是否可以领取红包
                SpUtils.put(this, "APP_START_TIME", Long.valueOf(System.currentTimeMillis() / 1000));
                // 初始化各SDK
                if (PermissionUtils.getDeniedPermissions(this, permissions).size() == 0) {
                    initSdks();
                }
            }
            // 初始化推送SDK
            initPush();
        }
    }

    /**
     * Starts asynchronous device-info, share-config and update-reward requests, sets up the video
     * and ad SDKs, starts the keep-alive service, and registers the lifecycle callbacks that exist
     * only once this method has run.
     */
    public void initSdks() {
        //拉取设备信息
        loadDeviceInfo();
        // 视频SDK
        VideoOption option = new VideoOption();
        // One controller receives both the play-control and the detail-fragment events, so rewards
        // for playback and for detail pages go through the same object.
        VideoRewardController rewardController = new VideoRewardController();
        option.playCtrlListener = rewardController;
        option.DetailFragmentListener = rewardController;
        VideoSdk.getInstance().initWithSwitcher(this, (VideoSwitcher) null, option);
        //视频sdk分类
        VideoTypesLoader typesLoader = new VideoTypesLoader();
        // The loader receives the application in Init before loadData starts the category load.
        typesLoader.Init(this);
        typesLoader.loadData();
        // 广告SDK
        SDKConfiguration configuration = new SDKConfiguration.Builder(this)
                .setInstlControlMode(SDKConfiguration.InstlControlMode.USERCONTROL)
                .setChannel(AnalyticsConfig.getChannel(this))
                .build();
        // Each native placement id is registered separately on the same singleton manager; a
        // placement id not listed here is not initialized by this class.
        AdViewNativeManager.getInstance(getApplicationContext()).init(configuration, "YOUR_NATIVE_AD_ID_1");
        AdViewNativeManager.getInstance(getApplicationContext()).init(configuration, "YOUR_NATIVE_AD_ID_2");
        AdViewNativeManager.getInstance(getApplicationContext()).init(configuration, "YOUR_NATIVE_AD_ID_3");
        AdViewNativeManager.getInstance(getApplicationContext()).init(configuration, "YOUR_NATIVE_AD_ID_4");
        AdViewNativeManager.getInstance(getApplicationContext()).init(configuration, "YOUR_NATIVE_AD_ID_5");
        AdViewNativeManager.getInstance(getApplicationContext()).init(configuration, "YOUR_NATIVE_AD_ID_6");
        AdViewNativeManager.getInstance(getApplicationContext()).init(configuration, "YOUR_NATIVE_AD_ID_7");
        AdViewNativeManager.getInstance(getApplicationContext()).init(configuration, "YOUR_NATIVE_AD_ID_8");
        AdViewNativeManager.getInstance(getApplicationContext()).init(configuration, "YOUR_NATIVE_AD_ID_9");
        AdViewNativeManager.getInstance(getApplicationContext()).init(configuration, "YOUR_NATIVE_AD_ID_10");
        AdViewNativeManager.getInstance(getApplicationContext()).init(configuration, "YOUR_NATIVE_AD_ID_11");
        AdViewNativeManager.getInstance(getApplicationContext()).init(configuration, "YOUR_NATIVE_AD_ID_12");
        AdViewNativeManager.getInstance(getApplicationContext()).init(configuration, "YOUR_NATIVE_AD_ID_13");
        AdViewNativeManager.getInstance(getApplicationContext()).init(configuration, "YOUR_NATIVE_AD_ID_14");

        AdViewNativeManager.getInstance(getApplicationContext()).init(configuration, "YOUR_NATIVE_AD_ID_15");
        AdViewNativeManager.getInstance(getApplicationContext()).init(configuration, "YOUR_NATIVE_AD_ID_16");

        // 开屏广告
        AdViewSplashManager.getInstance(getApplicationContext()).init(configuration, "YOUR_SPLASH_AD_ID");
        // 加载分享配置信息
        loadShareConfig();
        checkUpdateReward();
        // Any exception from starting the keep-alive service is swallowed, so the ad and lifecycle
        // setup after it still runs.
        try {
            this.startService(new Intent(this, KeepLiveService.class));
        } catch (Exception e) {
        }
        // 启动全屏广告
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
                lastPauseTime = System.currentTimeMillis();
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStarted(final Activity activity) {
                Log.i(TaoApplication.class.getName(), "===========onActivityStarted==" + activity.toString());
                // Millis the app spent since the last pause of any activity.
                long timeInterval = System.currentTimeMillis() - lastPauseTime;
                // A return from an app the user was sent to on purpose shows no ad.
                boolean returnFromJump = externalJump;
                externalJump = false;
                // Example: a stored stay of 5 gives 5000 ms, so a start 8000 ms after the last
                // pause shows the ad and one after 4000 ms does not; the unset default of -1 gives
                // -1000, which never shows one.
                splashTime = getSplashAdTime();
                Log.i(TaoApplication.class.getName(), "===========timeInterval==" + splashTime);
                // No ad on the welcome screen, after an external jump, before any pause has
                // happened, when the stay is not positive, or when the gap is not longer than the
                // stay.
                if (!(activity instanceof WelComeActivity) && !returnFromJump && lastPauseTime > 0 && splashTime > 0 && timeInterval > splashTime) {
                    SplashAdController.getInstance().setShowAd(true);
                    SplashAdController.getInstance().show(activity);
                }
                // 记录应用在前台还是后台
                if (activity instanceof WelComeActivity || activity instanceof MainActivity) {
                    startedActivityCount++;
                    // 在后台后重新到前台发起请求
                    if (startedActivityCount == 1) {
                        refreshAppConfig();
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // 记录应用在前台还是后台
                if (activity instanceof WelComeActivity || activity instanceof MainActivity) {
                    // Other activities never change the count, so they cannot trigger the
                    // foreground refresh.
                    startedActivityCount--;
                }
            }

        });

    }

    /**
     * 从sp中获取开屏广告停留时间
     */
    private long getSplashAdTime() {
        // Default -1 when the server never sent a stay; the cast needs the stored value to be an
        // Integer.
        Object object = SpUtils.get(getApplicationContext(), "SPLASH_AD_TIME", -1);
        int adTime = (Integer) object;
        // Seconds become millis, for example 3 becomes 3000.
        return adTime * 1000;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes in secondary dex files can
        // be loaded by the time the SDKs start.
        MultiDex.install(this);
    }

    /**
     * 取得DaoSession
     */
    public static DaoSession getDaoSession(Context context) {
        // Builds the master first when needed so the session can be opened on the first call;
        // later calls return the same session and ignore their context.
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * 获取当前服务器时间戳
     */
    public long getServerTime() {
        // A value of 0 means no server time is known yet, so device seconds are returned instead.
        if (serverTime == 0) {
            return System.currentTimeMillis() / 1000;
        } else {
            return serverTime;
        }
    }

    /**
     * 设置当前服务器时间戳
     */
    public void setServerTime(long serverTime) {
        // Called for every init-settings response, including those whose code is not 0.
        this.serverTime = serverTime;
    }


    /**
     * 取得DaoMaster
     */
    public static com.ly.greendao.gen.DaoMaster getDaoMaster(Context context) {
        // The first call opens "taonews.db" writable through DbHelper; later calls reuse that
        // master whatever context they pass.
        if (daoMaster == null) {
            DbHelper helper = new DbHelper(context, "taonews.db", null);
            daoMaster = new com.ly.greendao.gen.DaoMaster(helper.getWritableDb());
        }
        return daoMaster;
    }

    public void initSocialConfig() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APPID", "YOUR_WEIXIN_APPSECRET");
        //微信 appid appsecret
        PlatformConfig.setQQZone("YOUR_QQ_APPID", "YOUR_QQ_APPKEY");
        // The default is a boxed long, and toString parsing accepts the stored value whether it is
        // an Integer or a Long.
        Object object = SpUtils.get(getApplicationContext(), "APP_START_TIME", (long) 0);
        long start_time = Long.valueOf(object.toString());
        // 是否跨天了，跨天的话设置未领取标识
        if (TimeUtils.getDayNumber(getServerTime()) > TimeUtils.getDayNumber(start_time)) {
            SpUtils.put(getApplicationContext(), "TODAY_SEARCH_REWARD_OVER", false);
        }

    }

    public String getInviteAddress() {
        // Re-reads the preference on every call and caches it in the field; "" when nothing is
        // saved.
        inviteAddress = (String) SpUtils.get(this, "INVITE_ADDRESS", "");
        return inviteAddress;
    }

    public void setInviteAddress(String inviteAddress) {
        SpUtils.put(this, "INVITE_ADDRESS", inviteAddress);
    }

    /** The image of the user's invite QR code, as the login answer gives it. */
    public String getDownloadUrl() {
        return (String) SpUtils.get(this, "DOWNLOAD_URL", "");
    }

    public void setDownloadUrl(String downloadUrl) {
        SpUtils.put(this, "DOWNLOAD_URL", downloadUrl);
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getShareLink() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public String getNotloginPopPic() {
        return notloginPopPic;
    }

    public void setNotloginPopPic(String notloginPopPic) {
        this.notloginPopPic = notloginPopPic;
    }

    /**
     * 取得用户
     */
    public UserEntity getUserInfo() {
        // Looks up the stored user for the current token; null when no token is set or no user is
        // stored for it.
        UserEntity user = DataManager.getInstance(this).queryUser(getToken());
        if (user == null) return null;
        return user;
    }

    /**
     * 存入用户
     */
    public void setUser(UserEntity user) {
        // A null user is ignored; otherwise its id goes to the search SDK, the user is saved
        // locally, and the same id is bound in FeatureLauncher.
        if (user != null) {
            DKSearch.setUesrId(this, user.user_id);
            DataManager.getInstance(this).saveUser(user);
            FeatureLauncher.getInstance(this).bindUser("YOUR_APP_ID", "YOUR_APP_KEY", user.user_id);
        }
    }

    public String getToken() {
        return AppConfig.withContext(this).getString(tokenKey);
    }

    /**
     * 存入token
     */
    public void setToken(String token) {
        AppConfig.withContext(this).putString(tokenKey, token);
    }

    public SwitchInfoEntity getSwitchInfo() {
        // Reloaded from DataManager on every call, replacing whatever setSwitchInfo put into the
        // field.
        switchInfo = DataManager.getInstance(this).querySwitchInfo();
        return switchInfo;
    }

    public void setSwitchInfo(SwitchInfoEntity switchInfo) {
        this.switchInfo = switchInfo;
    }

    /**
     * 得到进程名称
     */
    public static String getProcessName(Context context) {
        // Matches this pid against the running processes and returns null when none matches;
        // unlike getCurrentProcessName it does not check the list for null first.
        int pid = android.os.Process.myPid();
        String process_name = null;
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                process_name = appProcess.processName;
                break;
            }
        }
        return process_name;
    }

    /**
     * 获取当前时间戳（时间：秒）
     */
    public long getCurrentTime() {
        // Device clock only; getServerTime gives the server-based time.
        return System.currentTimeMillis() / 1000;
    }

    // push 初始化
    public void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // The register result is only logged; the device token is not stored by this class.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken
                LogUtils2.log("=======", "de" + deviceToken);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                LogUtils2.log("=======", "de" + errorCode);
            }
        });


        mPushAgent.setNotificationPlaySound(0);
        mPushAgent.setNotificationPlayLights(0);
        mPushAgent.setNotificationPlayVibrate(0);
        // The handler field is built by its initializer when the application object is
        // constructed, so it already exists when initPush runs.
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        // 开启推送
        mPushAgent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                LogUtils2.log("---", "onSuccess");
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                LogUtils2.log("---", "onFailure");
            }
        });

    }

    /**
     * 处理消息  类型：1.打开网页 2.打开活动页 3.跳转首页 4.资讯详情页
     */
    UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
        @Override
        public void dealWithCustomAction(Context context, UMessage msg) {
            // The custom payload is JSON for PushMessageEntity; an empty or unparseable payload
            // does nothing.
            if (TextUtils.isEmpty(msg.custom)) return;
            PushMessageEntity object = JsonUtils.fromJson(msg.custom, PushMessageEntity.class);
            if (object == null) return;
            // Types outside 1 to 5 fall to default and open nothing.
            switch (object.type) {
                case 1://打开网页
                    Intent http = new Intent(context, WebViewActivity.class);
                    http.putExtra("URL", object.url);
                    // Every branch adds NEW_TASK because the start comes from a non-activity
                    // context.
                    http.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(http);
                    break;
                case 2://打开活动页面
                    Intent active = new Intent(context, ActivieActivity.class);
                    active.putExtra("URL", object.activity_url);
                    active.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(active);
                    break;
                case 3://跳转首页
                    Intent intent = new Intent(TaoApplication.this.getApplicationContext(), MainActivity.class);
                    // MainActivity gets the JUMP_TYPE extra set to 4 through an intent built on
                    // the application context.
                    intent.putExtra("JUMP_TYPE", 4);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case 4://显示新闻详情界面
                    Intent detialIntent = new Intent(context, NewsDetialTempActivity.class);
                    Bundle bundle = new Bundle();
                    // The detail screen gets position "-1" as a string and the news entity under
                    // NEWS_URL_KEY, both wrapped in a bundle stored under NEWSENTITY.
                    bundle.putString("NEWS_ENTITY_POSITION", String.valueOf(-1));
                    bundle.putParcelable("NEWS_URL_KEY", object.newsEntity);
                    detialIntent.putExtra("NEWSENTITY", bundle);
                    detialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Started from the application itself rather than from the context the handler
                    // receives.
                    TaoApplication.this.startActivity(detialIntent);
                    break;
                case 5:
                    // The url field is tried as a deep link first; when that is not handled, the
                    // web view opens activity_url, not url.
                    if (!DeepLinkUtils.handleDeepLink(object.url, TaoApplication.this)) {
                        // 打开跟随推送信息的链接
                        Intent url = new Intent(context, WebViewActivity.class);
                        url.putExtra("URL", object.activity_url);
                        url.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(url);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 退出登录
     */
    public void logout() {
        // Order matters: the token is removed and the search SDK logged out, then all SpUtils
        // preferences are wiped, so the three flags written after the wipe are the only ones that
        // survive it.
        clearToken();
        DKSearch.userLogout(this);
        SpUtils.clear(this);
        // Balances are reset in memory only.
        setCashBalance(0f);
        setCoinBalance(0f);
        SpUtils.put(this, "IS_UPDATE", true);
        SpUtils.put(this, "UPDATE_TASK_CENTER", true);
        SpUtils.put(this, "TODAY_SEARCH_REWARD_OVER", false);
        // 通知用户信息更新
        EventBus.getDefault().post(new UserInfoUpdate(true, "0"));
        EventBus.getDefault().post(new GoTaskCenterEvent("taskCenter"));
    }

    public float getCoinBalance() {
        return coinBalance;
    }

    public void setCoinBalance(float coinBalance) {
        this.coinBalance = coinBalance;
    }

    public float getCashBalance() {
        return cashBalance;
    }

    public void setCashBalance(float cashBalance) {
        this.cashBalance = cashBalance;
    }

    public void clearToken() {
        AppConfig.withContext(this).removeKeys(new String[]{tokenKey});
    }

    /**
     * 获取AndroidManifest中 application的节点 meta-data 中的配置值
     *
     * @param context application 容器
     * @param key     要获取的key
     * @return value
     */
    public String getMetaDataString(Context context, String key) {
        // Returns null for a null context or an empty key, and also when the package manager,
        // application info or meta-data bundle is missing or the package lookup fails.
        if ((context == null) || TextUtils.isEmpty(key)) {
            return null;
        }
        String val = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if ((appInfo != null) && (appInfo.metaData != null)) {
                val = appInfo.metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return val;
    }

    //获取进程名称
    private String getCurrentProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list gives null, so onCreate skips the main-process and push setup.
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Entries with a null name are skipped even when their pid matches.
            if (info.pid == android.os.Process.myPid() && info.processName != null) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * 加载APP配置信息，并在本地存储一份信息，以在网络不好的时候保证大体不缺乏信息
     */
    public void refreshAppConfig() {
        // 网络不好的情况下加载本地的信息
        if (!NetworkUtils.isNetworkConnected(this)) loadLocalConfig();
        //计算时间的间隔,上次同步时间到现在超过30秒的累计
        if (System.currentTimeMillis() - lastSyncTime <= (long) 30 * 1000) return;
        // When offline, the bundled config is loaded first, yet the request below still goes out
        // if the throttle allows it. Example: with lastSyncTime at 100000 ms, a call at 120000
        // returns (a 20000 ms gap is not over 30000) and a call at 140000 sends the request;
        // failed or non-zero-code responses leave lastSyncTime alone, so retries are not
        // throttled.
        ApiManager.getInstance(this).api.getInitSetting()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber gets an Object that is cast to BaseEntity; the
                        // handler treats its payload as InitSettingEntity.
                        handleInitSetting((BaseEntity) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 加载本地文件信息
                        loadLocalConfig();
                    }

                    public void handleInitSetting(BaseEntity<InitSettingEntity> data) {
                        // The server time is taken before the code check, so even a failed
                        // response updates getServerTime.
                        setServerTime(data.server_time);
                        if (data.code == 0) {
                            // Only a response with code 0 resets the 30-second throttle.
                            lastSyncTime = System.currentTimeMillis();
                            // 设置资讯来源信息
                            NewsListInitEntity news = data.data.news_setting.news;
                            if (news != null) {
                                String version = String.valueOf(SpUtils.get(TaoApplication.this, "NEWS_LIST_SOURCE_VERSION", ""));
                                // Each source list is replaced only when the server version
                                // differs from the stored one. Slots: 0 is the news list, 1 news
                                // recommend, 2 video list, 3 video recommend, 4 small video.
                                // loadLocalConfig uses the same keys and slots.
                                if (TextUtils.isEmpty(version) || !TextUtils.equals(version, news.ver)) {
                                    SpUtils.put(TaoApplication.this, "NEWS_LIST_SOURCE_VERSION", news.ver);
                                    DataManager.getInstance(getApplicationContext()).clearSources(0);
                                    DataManager.getInstance(getApplicationContext()).saveSources(news.source_list, 0);
                                }
                            }
                            // 设置推荐列表信息
                            NewsRecommendInitEntity news_recommend = data.data.news_setting.news_recommend;
                            if (news_recommend != null) {
                                // The page count is written whenever this section is present, even
                                // when the version is unchanged.
                                SpUtils.put(getApplicationContext(), "NEWS_RECOMMEND_TOTAL_PAGE_NUM", news_recommend.common.list_count);
                                String version = String.valueOf(SpUtils.get(getApplicationContext(), "NEWS_RECOMMEND_SOURCE_VERSION", ""));
                                // Example: a stored version of "" or "5" against server "6" clears
                                // slot 1, refills it and saves "6"; a stored "6" keeps the current
                                // rows.
                                if (TextUtils.isEmpty(version) || !TextUtils.equals(version, news_recommend.ver)) {
                                    SpUtils.put(getApplicationContext(), "NEWS_RECOMMEND_SOURCE_VERSION", news_recommend.ver);
                                    DataManager.getInstance(getApplicationContext()).clearSources(1);
                                    DataManager.getInstance(getApplicationContext()).saveSources(news_recommend.source_list, 1);
                                }
                            }
                            // 设置视频列表信息
                            VideoListInitEntity video_info = data.data.news_setting.video;
                            if (video_info != null) {
                                String version = String.valueOf(SpUtils.get(getApplicationContext(), "VIDEO_LIST_SOURCE_VERSION", ""));
                                if (TextUtils.isEmpty(version) || !TextUtils.equals(version, video_info.ver)) {
                                    SpUtils.put(getApplicationContext(), "VIDEO_LIST_SOURCE_VERSION", video_info.ver);
                                    DataManager.getInstance(getApplicationContext()).clearSources(2);
                                    DataManager.getInstance(getApplicationContext()).saveSources(video_info.source_list, 2);
                                }
                            }
                            // 设置视频推荐列表信息
                            VideoRecommendInitEntity video_recommend = data.data.news_setting.video_recommend;
                            if (video_recommend != null) {
                                // As with news recommend, the page count is always rewritten while
                                // slot 3 is replaced only on a version change.
                                SpUtils.put(getApplicationContext(), "VIDEO_RECOMMEND_TOTAL_PAGE_NUM", video_recommend.common.list_count);
                                String version = String.valueOf(SpUtils.get(getApplicationContext(), "VIDEO_RECOMMEND_SOURCE_VERSION", ""));
                                if (TextUtils.isEmpty(version) || !TextUtils.equals(version, video_recommend.ver)) {
                                    SpUtils.put(getApplicationContext(), "VIDEO_RECOMMEND_SOURCE_VERSION", video_recommend.ver);
                                    DataManager.getInstance(getApplicationContext()).clearSources(3);
                                    DataManager.getInstance(getApplicationContext()).saveSources(video_recommend.source_list, 3);
                                }
                            }
                            // 设置小视频来源信息
                            SmallVideoInitEntity small_video = data.data.news_setting.small_video;
                            if (small_video != null) {
                                // Slot 4 is filled only here; the bundled asset path has no
                                // small-video section.
                                String version = String.valueOf(SpUtils.get(getApplicationContext(), "SMALL_VIDEO_SOURCE_VERSION", ""));
                                if (TextUtils.isEmpty(version) || !TextUtils.equals(version, small_video.ver)) {
                                    SpUtils.put(getApplicationContext(), "SMALL_VIDEO_SOURCE_VERSION", small_video.ver);
                                    DataManager.getInstance(getApplicationContext()).clearSources(4);
                                    DataManager.getInstance(getApplicationContext()).saveSources(small_video.source_list, 4);
                                }
                            }
                            // This runs after all five source slots are updated, whether or not
                            // any of them changed.
                            NewsLoader.getInstance(getApplicationContext()).fetchAccessKeys();
                            // 加载阅读配置
                            ReadConfigureEntity read_configure = data.data.read_configure;
                            if (read_configure != null) {
                                // The read and video reward limits are copied straight into
                                // preferences for other screens to read.
                                SpUtils.put(getApplicationContext(), "READ_LOAD_SEC", read_configure.read_load_sec);
                                SpUtils.put(getApplicationContext(), "VIDEO_LOAD_SEC", read_configure.video_load_sec);
                                SpUtils.put(getApplicationContext(), "READ_ARTICLE_LATTICE_MAX", read_configure.read_article_lattice_max);
                                SpUtils.put(getApplicationContext(), "READ_ARTICLE_LATTICE_MIN", read_configure.read_article_lattice_min);
                                SpUtils.put(getApplicationContext(), "DAY_READ_REWARD_TIMES", read_configure.article_day_reward_times);
                                SpUtils.put(getApplicationContext(), "SINGLE_READ_REWARD_TIMES", read_configure.article_single_reward_times);
                                SpUtils.put(getApplicationContext(), "VIDEO_DAY_REWARD_TIMES", read_configure.video_day_reward_times);
                                SpUtils.put(getApplicationContext(), "VIDEO_SINGLE_REWARD_TIMES", read_configure.video_single_reward_times);
                            }
                            // 广告红包配置
                            AdRedPacketEntity redEnvelopAd = data.data.redEnvelopAd;
                            if (redEnvelopAd != null) {
                                // The display and reward limits go to preferences, while the jump
                                // ids are stored through DataManager.
                                SpUtils.put(getApplicationContext(), "AD_REDPACKET_SHOW_TOAST_TIME", redEnvelopAd.show_limit);
                                SpUtils.put(getApplicationContext(), "AD_REDPACKET_REWARD_TIME", redEnvelopAd.issue_reward_limit);
                                DataManager.getInstance(getApplicationContext()).saveJumpIds(redEnvelopAd.jump_ids);
                            }
                            // 定时红包配置
                            TimeRewardConfig new_period_red_envelop = data.data.new_period_red_envelop;
                            // Written only when a reward text is present; otherwise the earlier
                            // timed-reward values stay in place.
                            if (new_period_red_envelop != null && !TextUtils.isEmpty(new_period_red_envelop.reward)) {
                                SpUtils.put(getApplicationContext(), "TIME_REWARD_COUNT_NEW", new_period_red_envelop.times);
                                SpUtils.put(getApplicationContext(), "TIME_REWARD_TIEM_INTERVAL_NEW", new_period_red_envelop.takt);
                                SpUtils.put(getApplicationContext(), "TIME_REWARD_COIN_NUM_NEW", new_period_red_envelop.reward);
                                SpUtils.put(getApplicationContext(), "TIME_REWARD_COMING_TEXT_NEW", new_period_red_envelop.coming_text);
                                SpUtils.put(getApplicationContext(), "TIME_REWARD_FINISH_TEXT_NEW", new_period_red_envelop.finish_text);
                            }
                            //设置帮助页面url
                            setHelpUrl(data.data.help_url);
                            //设置教程页面url
                            setCourseUrl(data.data.course_url);
                            //未登录弹窗图片
                            setNotloginPopPic(data.data.notlogin_pop_pic);
                            // 保存开关配置
                            if (data.data.switch_info != null) {
                                // Persisted first, so later getSwitchInfo calls, which reload from
                                // DataManager, return this value.
                                DataManager.getInstance(getApplicationContext()).saveSwitchInfo(data.data.switch_info);
                                setSwitchInfo(data.data.switch_info);
                            }
                            // Written on every successful response, whatever value it holds.
                            SpUtils.put(getApplicationContext(), "SWITCH_LOGIN", data.data.switch_login_info);
                            // 设置邀请信息栏的显示内容
                            if (data.data.invite_msg != null) {
                                // Only the two titles are copied into a new entity before it is
                                // serialized.
                                String json = JsonUtils.toJson(new InviteMsgEntity(data.data.invite_msg.main_title, data.data.invite_msg.vice_title));
                                SpUtils.put(getApplicationContext(), "INVITE_MSG", json);
                            }
                            //设置“我的”信息栏的显示内容
                            if (data.data.my_msg != null) {
                                String json = JsonUtils.toJson(new MyMsgEntity(data.data.my_msg.main_title, data.data.my_msg.vice_title));
                                SpUtils.put(getApplicationContext(), "ME_MSG", json);
                            }
                            //消息已读标识
                            SpUtils.put(getApplicationContext(), "CENTER_TIME", Long.valueOf(data.data.unread_flag));
                            SpUtils.put(getApplicationContext(), "SYS_DIALOG", Long.valueOf(data.data.sys_read_flag));
                            // "off" is stored when the server leaves the alert flag out.
                            SpUtils.put(getApplicationContext(), "SYS_DIALOG_ALTER", data.data.sys_read_open_alter != null ? data.data.sys_read_open_alter : "off");
                            SpUtils.put(getApplicationContext(), "SYS_DIALOG_MSGID", Long.valueOf(data.data.sys_id));
                            GuestMsgEntity guestEntity = new GuestMsgEntity();
                            // Each of the two texts falls back to its own string resource, so the
                            // server can override just one of them.
                            guestEntity.tip_text = (data.data.guest_index_text != null && !TextUtils.isEmpty(data.data.guest_index_text.tip_text)) ? data.data.guest_index_text.tip_text : getResources().getString(R.string.login_window_tip_text);
                            guestEntity.button_text = (data.data.guest_index_text != null && !TextUtils.isEmpty(data.data.guest_index_text.button_text)) ? data.data.guest_index_text.button_text : getResources().getString(R.string.login_window_btn_text);
                            String loginWindowStr = JsonUtils.toJson(guestEntity);
                            SpUtils.put(getApplicationContext(), "LOGIN_WINDOW_MSG", loginWindowStr);
                            // 设置文章分享域名
                            SpUtils.put(getApplicationContext(), "ARTICLE_SHARE_HOST", TextUtils.isEmpty(data.data.article_share_host) ? "" : data.data.article_share_host);
                            //首页顶部悬浮配置
                            if (data.data.index_top_suspension != null) {
                                // Copied field by field, with empty strings for missing texts,
                                // then serialized as one JSON string.
                                ComeIntoConfig comeEntity = new ComeIntoConfig();
                                comeEntity.button_content = !TextUtils.isEmpty(data.data.index_top_suspension.button_content) ? data.data.index_top_suspension.button_content : "";
                                comeEntity.content = !TextUtils.isEmpty(data.data.index_top_suspension.content) ? data.data.index_top_suspension.content : "";
                                comeEntity.type = data.data.index_top_suspension.type;
                                comeEntity.channel_id = data.data.index_top_suspension.channel_id;
                                comeEntity.is_activity = data.data.index_top_suspension.is_activity;
                                comeEntity.url = data.data.index_top_suspension.url;
                                comeEntity.status = data.data.index_top_suspension.status;
                                String comeIntoStr = JsonUtils.toJson(comeEntity);
                                SpUtils.put(getApplicationContext(), "COME_INTO_JSON", comeIntoStr);
                            }
                            //小说功能的开关
                            if (data.data.novel_setting_info != null && data.data.novel_setting_info.url != null && data.data.novel_setting_info.switch_flag != null) {
                                SpUtils.put(getApplicationContext(), "NOVEL_URL", data.data.novel_setting_info.url);
                                SpUtils.put(getApplicationContext(), "NOVEL_TAB_DISPLAY", true);
                            } else {
                                SpUtils.put(getApplicationContext(), "NOVEL_TAB_DISPLAY", false);
                            }
                            //邀请图片
                            if (data.data.invite_pic != null && data.data.invite_pic.size() >= 0) {
                                // The whole list is serialized whenever it is non-null, even when
                                // empty.
                                SpUtils.put(getApplicationContext(), "INVITE_PICS", JsonUtils.toJson(data.data.invite_pic));
                            }
                            //开屏广告
                            if (data.data.opening_app_advertising != null) {
                                // getSplashAdTime reads this stay back as whole seconds on every
                                // activity start.
                                SpUtils.put(getApplicationContext(), "SPLASH_AD_TIME", data.data.opening_app_advertising.stay);
                                SpUtils.put(getApplicationContext(), "SPLASH_AD_PROBABILITY", data.data.opening_app_advertising.prob);
                            }
                            //微信是否打开商户功能
                            SpUtils.put(getApplicationContext(), "WEIXIN_MERCE", data.data.weixin_merch);
                            //热词广告间隔配置
                            if (data.data.hot_configure != null) {
                                // Start, end and chance of the hot-word ad interval are stored
                                // only when the section is present.
                                SpUtils.put(getApplicationContext(), "HOT_WORD_INTERVAL_START", data.data.hot_configure.hot_start);
                                SpUtils.put(getApplicationContext(), "HOT_WORD_INTERVAL_END", data.data.hot_configure.hot_end);
                                SpUtils.put(getApplicationContext(), "HOT_WORD_INTERVAL_PRO", data.data.hot_configure.hot_chance);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * 网络慢的情况下加载本地配置到SP中
     */
    private void loadLocalConfig() {
        // 从本地文件中读取json格式信息源
        String sourceJson = AssetUtils.readAsset(this, "newssource.json");
        // 解析Json
        NewsSettingEntity data = JsonUtils.fromJson(sourceJson, NewsSettingEntity.class);
        // Fills only slots whose version key is still empty, meaning no successful server sync has
        // filled them; version keys are not written here, so the next server sync still replaces
        // these rows.
        NewsListInitEntity news = data.news;
        if (news != null) {
            // 加载资讯来源信息
            String version = String.valueOf(SpUtils.get(this, "NEWS_LIST_SOURCE_VERSION", ""));
            // Example: a NEWS_LIST_SOURCE_VERSION of "" reloads slot 0 from the asset, while "7"
            // keeps the server rows.
            if (TextUtils.isEmpty(version)) {
                DataManager.getInstance(getApplicationContext()).clearSources(0);
                DataManager.getInstance(getApplicationContext()).saveSources(news.source_list, 0);
            }
        }
        NewsRecommendInitEntity news_recommend = data.news_recommend;
        if (news_recommend != null) {
            // The asset's page count is written even when the slot itself is kept, replacing any
            // value the server set.
            SpUtils.put(getApplicationContext(), "NEWS_RECOMMEND_TOTAL_PAGE_NUM", news_recommend.common.list_count);
            String version = String.valueOf(SpUtils.get(getApplicationContext(), "NEWS_RECOMMEND_SOURCE_VERSION", ""));
            if (TextUtils.isEmpty(version)) {
                DataManager.getInstance(getApplicationContext()).clearSources(1);
                DataManager.getInstance(getApplicationContext()).saveSources(news_recommend.source_list, 1);
            }
        }
        VideoListInitEntity video = data.video;
        if (video != null) {
            String version = String.valueOf(SpUtils.get(getApplicationContext(), "VIDEO_LIST_SOURCE_VERSION", ""));
            if (TextUtils.isEmpty(version)) {
                DataManager.getInstance(getApplicationContext()).clearSources(2);
                DataManager.getInstance(getApplicationContext()).saveSources(video.source_list, 2);
            }
        }
        VideoRecommendInitEntity video_recommend = data.video_recommend;
        if (video_recommend != null) {
            SpUtils.put(getApplicationContext(), "VIDEO_RECOMMEND_TOTAL_PAGE_NUM", video_recommend.common.list_count);
            String version = String.valueOf(SpUtils.get(getApplicationContext(), "VIDEO_RECOMMEND_SOURCE_VERSION", ""));
            if (TextUtils.isEmpty(version)) {
                DataManager.getInstance(getApplicationContext()).clearSources(3);
                DataManager.getInstance(getApplicationContext()).saveSources(video_recommend.source_list, 3);
            }
        }
        // Access keys are fetched after the local slots, just as the server path does.
        NewsLoader.getInstance(getApplicationContext()).fetchAccessKeys();
    }


    /**
     * 加载APP分享配置信息
     */
    private void loadShareConfig() {
        // Results go only into preferences; errors are ignored, so earlier share settings stay in
        // place.
        ApiManager.getInstance(this).api.getInviteShareConfig()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleInviteShareConfig((BaseEntity) o);
                    }

                    public void handleInviteShareConfig(BaseEntity<InviteShareConfigEntity> data) {
                        if (data.code == 0) {
                            // Each share and download field is stored under its own key name
                            // exactly as written here.
                            SpUtils.put(TaoApplication.this, "WEIXIN_CIRCLE_SHARE", data.data.wx_friend);
                            SpUtils.put(TaoApplication.this, "WEIXIN_SHARE", data.data.moments);
                            SpUtils.put(TaoApplication.this, "QQ_SHATE", data.data.qq_friend);
                            SpUtils.put(TaoApplication.this, "QZONE_SHARE", data.data.qzone);
                            SpUtils.put(TaoApplication.this, "DOWNLOAD_TYPE", data.data.download_type);
                            SpUtils.put(TaoApplication.this, "DOWNLOAD_URL_TYPE", data.data.url);
                            SpUtils.put(TaoApplication.this, "KUAI_VIDEO_SOURCE", data.data.kuai_video_source);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void loadDeviceInfo() {
        // The flag is set asynchronously, so isNewDevice returns false until a successful response
        // arrives.
        ApiManager.getInstance(getApplicationContext()).api.getDeviceInfo()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleDeviceInfo((BaseEntity) o);
                    }

                    public void handleDeviceInfo(BaseEntity<DeviceInfoEntity> data) {
                        if (data.code == 0) {
                            // Any is_new value other than 1 sets the flag to false.
                            setNewDevice(data.data.is_new == 1);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void onTerminate() {
        // The video SDK is shut down before the superclass call.
        VideoSdk.getInstance().shutdown();//视频SDK注销
        super.onTerminate();
    }

    @Override
    public void onCategoryQueryFinish(boolean bResult, List<CategoryInfoBase> categoryInfoList) {
        // The list is cleared first, so each result replaces the previous one instead of
        // appending; bResult is not checked.
        categories.clear();
        for (CategoryInfoBase category : categoryInfoList) {
            categories.add(category);
        }
    }

    public boolean isNewDevice() {
        return newDevice;
    }

    public void setNewDevice(boolean newDevice) {
        this.newDevice = newDevice;
    }

    public float getReadProgress() {
        return readProgress;
    }

    public void setReadProgress(float readProgress) {
        this.readProgress = readProgress;
    }

    public float getVideoProgress() {
        return videoProgress;
    }

    /** The ad level from the settings; small-video feeds mix in ads from level 7 on. 0 when unset. */
    public int getLevel() {
        // The stored value is parsed through toString, so either a string or an integer preference
        // works; non-numeric text throws NumberFormatException.
        return Integer.parseInt(SpUtils.get(this, "AD_LEVEL", 0).toString());
    }

    /** How the full-screen small-video page shows ads (1, 2 or 3); 1 when unset. */
    public int getSmallVideoStyle() {
        return Integer.parseInt(SpUtils.get(this, "SMALL_VIDEO_STYLE", 1).toString());
    }

    /** How the small-video list shows ads (1, 2 or 3); 1 when unset. */
    public int getSmallVideoAdStyle() {
        return Integer.parseInt(SpUtils.get(this, "SMALL_VIDEO_AD_STYLE", 1).toString());
    }

    public void setVideoProgress(float videoProgress) {
        this.videoProgress = videoProgress;
    }

    public void sendProcessBroadcast() {
        // setPackage limits delivery to this app's own receivers; the flag extra is always true.
        Intent intent = new Intent("com.action.process");
        intent.setPackage(getPackageName());
        intent.putExtra("flag", true);
        sendBroadcast(intent);
    }

    public List<CategoryInfoBase> getVideoCategories() {
        return categories;
    }

    private void checkUpdateReward() {
        int currVersionCode = DeviceUtils.getVersionCode(this);
        // The version saved by the previous run; 0 on a first install, which passes the version
        // check below.
        Object object = SpUtils.get(getApplicationContext(), "VERSION_CODE", 0);
        int versionCode = (Integer) object;
        // The current version is saved before any check, so each upgrade is examined once; if no
        // token exists at that moment, this upgrade's reward is never requested later.
        SpUtils.put(getApplicationContext(), "VERSION_CODE", currVersionCode);
        boolean newUser = (boolean) SpUtils.get(this, "NEW_UESR_GUIDE", false);
        LogUtils2.log(TaoApplication.class.getName(), "====newUser==" + newUser + "======versionCode==" + versionCode + "====currVersionCode==" + currVersionCode);
        // Example: stored 12, current 13 and the guide flag true lets the request proceed; on the
        // next launch the stored 13 equals the current one and it returns.
        if (!newUser || versionCode >= currVersionCode) return;
        if (TextUtils.isEmpty(getToken())) return;
        Map<String, String> params = new HashMap<>();
        // The token is the only parameter, and it goes through SignUtils before the request is
        // sent.
        params.put("token", getToken());
        ApiManager.getInstance(this).api.getUpdateReward(SignUtils.sign(params))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleUpdateReward((BaseEntity) o);
                    }

                    public void handleUpdateReward(BaseEntity<UpdateRewardEntity> data) {
                        if (data.code == 0) {
                            // MainActivity shows the reward once on its next resume.
                            setPendingReward(data.data.self_update_reward);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public int getAdCount() {
        return adCount;
    }

    /** Counts an ad click. */
    public void recordAdClick() {
        // Each call adds one to the count that getAdCount returns.
        adCount++;
    }

    /** Counts a click on a try-play task's download button. */
    public void onDownloadButtonClicked() {
        downloadClickCount++;
    }

    /** How many times the app has been started, this start included. */
    public int getLaunchCount() {
        // Parsed through toString, so an Integer or a numeric string both work; 0 before the first
        // onCreate has run.
        return Integer.parseInt(SpUtils.get(this, "LAUNCH_COUNT", 0).toString());
    }

    /**
     * 是否已登录：有token且本地有该token的用户
     */
    public boolean isLogin() {
        // Both parts are needed: a token with no stored user for it still counts as logged out.
        return !TextUtils.isEmpty(getToken()) && getUserInfo() != null;
    }

    /**
     * 未登录时首页是否显示“登录领取新人红包”栏：随红包开关，没有开关配置时显示
     */
    public boolean isLoginWindowEnabled() {
        SwitchInfoEntity info = getSwitchInfo();
        // A missing switch configuration shows the bar; otherwise switch_flag decides.
        return info == null || info.switch_flag;
    }

    public int getPendingReward() {
        return pendingReward;
    }

    public void setPendingReward(int pendingReward) {
        this.pendingReward = pendingReward;
    }

    /**
     * 记录一次分享（统计）
     */
    public void recordShare() {
        // Sends one analytics event per call; nothing is stored locally.
        MobclickAgent.onEvent(this, "fenxiang");
    }

    public int getGameIconStyle() {
        return gameIconStyle;
    }

    public int getGameType() {
        return gameType;
    }

    public int getGameMode() {
        return gameMode;
    }

    /**
     * 记录一次游戏操作（点游戏、看复活视频）并统计
     */
    public void trackGameAction() {
        // Sends one analytics event per call, the same way recordShare does.
        MobclickAgent.onEvent(this, "youxi");
    }

    /**
     * 用户将跳到别的应用（浏览器、图片选择），回来时不展示开屏广告
     */
    public void markExternalJump() {
        // Consumed by the next activity start, which also clears it, whatever activity that is.
        externalJump = true;
    }
}
