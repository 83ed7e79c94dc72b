/*
 * Serves as the single entry point a host app uses to start, query and shut down the video SDK.
 * Building the instance configures the shared network client. initWithAppId and initWithSwitcher
 * both go through initSdk, which loads settings and then wires up logging, analytics, ads and the
 * player; repeated calls after a successful init return true and do nothing. Most getters read
 * videoSetting or videoOption, so they expect init to have run. Tab ids stored by
 * startMainActivity or createTabFragment are shared state that getTabIds and hasMultipleTabs read
 * later.
 */
package com.dalvavex.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalvavex.stats.Analytics;
import com.dalvavex.utils.ActivityUtil;
import com.dalvavex.utils.AppContext;
import com.dalvavex.utils.LogUtil;
import com.dalvavex.utils.thread.BackgroundExecutors;
import com.dalvavex.utils.thread.ThreadConfig;
import com.dalvavex.video.base.Logging;
import com.dalvavex.video.base.network.http.HeaderInterceptor;
import com.dalvavex.video.base.network.http.LoggingInterceptor;
import com.dalvavex.video.base.network.http.NetworkClient;
import com.dalvavex.video.cache.CacheManager;
import com.dalvavex.video.debug.DevMode;
import com.dalvavex.video.income.view.listener.DefaultAdViewListener;
import com.dalvavex.video.nav.PlayerControllerAdapter;
import com.dalvavex.video.nav.SettingsLoader;
import com.dalvavex.video.player.NbPlayerInitializer;
import com.dalvavex.video.player.SdkCleanup;
import com.dalvavex.video.sdk.CategoryInfoBase;
import com.dalvavex.video.sdk.IncomeLoader;
import com.dalvavex.video.sdk.VideoAkAD;
import com.dalvavex.video.sdk.VideoOption;
import com.dalvavex.video.sdk.VideoSwitcher;
import com.dalvavex.video.sdk.VideoTabFragement;
import com.dalvavex.video.sdk.listener.AdViewListener;
import com.dalvavex.video.sdk.listener.FragmentLifeCycle;
import com.dalvavex.video.sdk.listener.PlayerControler;
import com.dalvavex.video.sdk.listener.VideoPlayListener;
import com.dalvavex.video.search.SearchActivity;
import com.dalvavex.video.video.VideoListFragment;
import com.dalvavex.video.video.VideoListHelper;
import com.dalvavex.video.videodetails.ui.fragment.DetailFragmentHelper;
import com.dalvavex.video.widget.video.VideoReferHelper;
import com.qihoo.livecloud.tools.Logger;
import com.qihoo.videocloud.QHVCPlayerPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.danmaku.ijk.media.PlayerView;
import tv.danmaku.ijk.media.PlayerViewManager;

public class VideoSdk {

    /**
     * Set only at the very end of a successful initSdk; shutdown leaves it true.
     */
    private boolean initialized = false;
    private String appCode = "10106";
    private String version = "1.1.6";
    private String buildNumber = "2018102513";
    private VideoSetting videoSetting;
    private VideoOption videoOption;
    private List<Integer> tabIds;
    private List<IncomeLoader> incomeLoaders = new ArrayList<>();

    /**
     * Created lazily on the first call, and that first call also runs the network setup in the
     * constructor.
     */
    public static VideoSdk getInstance(){
        if (instance == null) {
            instance = new VideoSdk();
        }
        return instance;
    }

    private static VideoSdk instance;
    private VideoSdk(){
        //network
        NetworkClient.getInstance().init();
        // Interceptors are added in this order, header first and then logging.
        NetworkClient.getInstance().addInterceptor(new HeaderInterceptor());
        NetworkClient.getInstance().addInterceptor(new LoggingInterceptor());
    }

    public VideoSetting getVideoSetting(){
        return videoSetting;
    }

    public VideoOption getVideoOption() { return videoOption; }

    public String getVersion() {
        return version;
    }

    public String getAppCode() {
        return appCode;
    }

    /**
     * Example: version "1.1.6" and build "2018102513" give kvsdkversion "1.1.6.2018102513";
     * kvappid is the empty string until settings have been loaded.
     */
    public HashMap<String,String> getRequestHeaders(){
        String appid = "";
        if(null != videoSetting){
            appid = videoSetting.GetAppid();
        }
        String sdkVersion = version + "." + buildNumber;
        HashMap<String,String> header = new HashMap<>();
        header.put("kvsdkversion",sdkVersion);
        header.put("kvappid",appid);
        return header;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public boolean initWithAppId(final Context context, String appid, VideoOption option){
        return initSdk(context, appid, null, option);
    }
    public boolean initWithSwitcher(final Context context, VideoSwitcher switcher, VideoOption option){
        return initSdk(context, "", switcher, option);
    }

    /**
     * Returns false for a null context or when no settings could be loaded; in both cases
     * initialized stays false, so a later call tries again. The appid is empty when this is
     * reached through initWithSwitcher.
     */
    private boolean initSdk(final Context context, String appid, VideoSwitcher switcher, VideoOption option){
        //参数检查
        if(null == context){
            return false;
        }

        //初始化只允许有一次
        if(initialized){//已经初始化完成
            return true;
        }
        // videoOption is assigned before the settings check, so it is already replaced even if
        // this call then returns false.
        videoOption = new VideoOption(option);
        videoSetting = SettingsLoader.load(context, appid);
        if(null == videoSetting){
            return false;
        }
        if (switcher != null) {
            // A switcher is applied only on the initWithSwitcher path; initWithAppId always passes
            // null.
            videoSetting.Init(switcher);
        }
        AppContext.init(context);
        configureLogging(videoSetting.UseLogCatLog, videoSetting.UseFileLog);
        ActivityUtil.setProvider(new ThreadConfig.DefaultProvider());
        // Analytics initialization runs on a background executor, so it may not have finished
        // before the Analytics calls further down in this method.
        BackgroundExecutors.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                initAnalytics(context);
            }
        });
        // Debugmodel is passed for both flags. If ad setup fails, the app tag gets a suffix, e.g.
        // appid "abc" becomes "abc_noad".
        boolean isAdok = VideoAkAD.Init(context, videoSetting.Debugmodel, videoSetting.Debugmodel);
        String sdkTag = videoSetting.GetAppid();
        Analytics.setAppTag(context,isAdok?sdkTag:(sdkTag+"_noad"));
        Logging.init(videoSetting.UseLogCatLog, context);
        // Settings choose the player: the Nb player is initialized, or else the plugin's
        // default-installed flag is cleared.
        if (videoSetting.UseNbPlayer) {
            NbPlayerInitializer.init(context);
        } else {
            QHVCPlayerPlugin.getInstance().setDefaultPluginInstalled(false);
        }
        PlayerView.setGlobalMuteFlag(videoSetting.Debugmodel);
        SdkCleanup.prepare();
        // The init event is sent only when dev mode is off, and it carries the appid, the settings
        // text and the SDK version.
        if(!DevMode.isEnabled()){
            Analytics.onEventWithParams(AppContext.get(), "sdk_init", "init", videoSetting.GetAppid(), videoSetting.toString(),version);
        }
        initialized = true;
        return true;
    }

    /**
     * Returns false if the SDK was never initialized. Otherwise it releases all players, both
     * helpers, the cache and the refer state, but keeps settings and the initialized flag.
     */
    public boolean shutdown(){
        if(!initialized){
            return false;
        }
        PlayerViewManager.getInstance().releaseAll();
        DetailFragmentHelper.release();
        VideoListHelper.release();
        CacheManager.clear();
        VideoReferHelper.reset(AppContext.get());
        return true;
    }

    public void clearCache(){
        CacheManager.clear();
    }

    /**
     * Fills in a DefaultAdViewListener on first use and stores it in the option; this needs
     * videoOption, which initSdk sets.
     */
    public AdViewListener getBigImgListener() {
        if (videoOption.bigImgListener == null) {
            videoOption.bigImgListener = new DefaultAdViewListener();
        }
        return videoOption.bigImgListener;
    }

    public FragmentLifeCycle getDetailFragmentListener() {
        if(null != videoOption){
            return videoOption.DetailFragmentListener;
        }
        return null;
    }

    public VideoPlayListener getPlayCtrlListener() {
        if(null != videoOption){
            return videoOption.playCtrlListener;
        }
        return null;
    }

    /**
     * Returns null for a null activity or when no player view is registered for it; otherwise it
     * wraps that view.
     */
    public PlayerControler createPlayerControler(Activity activity){
        if(null == activity){
            return null;
        }
        PlayerView playerView = PlayerViewManager.getInstance().getPlayerView(activity);
        if(null == playerView){
            return null;
        }
        return new PlayerControllerAdapter(playerView);
    }

    /**
     * LogUtil is configured before it is initialized, and the player logger is enabled only if
     * LogUtil then reports itself enabled.
     */
    private void configureLogging(boolean useLogCat, Boolean useFile) {
        LogUtil.configure(useLogCat, useFile);
        LogUtil.init(AppContext.get());
        if(LogUtil.isEnabled()){
            Logger.enable();
        }
    }

    protected void initAnalytics(Context context) {
        Analytics.init(context);
    }

    /**
     * Keeps a copy of the list. Both null and empty input are stored as null, which
     * hasMultipleTabs counts as multiple tabs.
     */
    public void setTabIds(List<Integer> tabids){
        if(null != tabids && tabids.size() > 0){
            tabIds = new ArrayList<>(tabids);
        }else{
            tabIds = null;
        }
    }

    /**
     * Supplies an empty intent when none is given. setClass replaces any target the caller set,
     * and overridePendingTransition(0, 0) turns off the transition animation.
     */
    private void launchMainActivity(Activity activity, Intent intent){
        if(null == intent) {
            intent = new Intent();
        }
        intent.setClass(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    public void startMainActivity(List<Integer> tabids, Activity activity,
                                  Intent intent){
        // Tab ids are stored before launch so they are in place when MainActivity starts.
        setTabIds(tabids);
        launchMainActivity(activity, intent);
    }
    public void startSearchActivity(Activity activity,
                                    Intent intent) {
        if(null == intent) {
            intent = new Intent();
        }
        intent.setClass(activity, SearchActivity.class);
        activity.startActivity(intent);
    }

    public Fragment createTabFragment(List<Integer> tabids){
        setTabIds(tabids);
        return new VideoTabFragement();
    }
    public void releasePlayer(Activity activity){
        if(null != activity){
            PlayerViewManager.getInstance().release(activity);
        }
    }
    /**
     * Counts as idle when the activity has no player view or its onBackPressed() check is false.
     */
    public boolean isPlayerIdle(Activity activity){
        PlayerView playerView = PlayerViewManager.getInstance().getPlayerView(activity);
        // This is the same onBackPressed check MainActivity uses to decide whether the player
        // consumed back, so true here means the host may handle back itself.
        if(null == playerView || !playerView.onBackPressed()){
            return true;
        }
        return false;
    }

    public Fragment createCategoryFragment(CategoryInfoBase category){
        // Always builds a list fragment with the fixed arguments 1, 0 and null after the
        // category's id and name.
        return VideoListFragment.newInstance(category.mId, category.name, 1, 0, null);
    }

    /**
     * Returns false only for null. A list fragment is refreshed and gives true, a tab fragment
     * reports its own result, and any other type gives true without any action.
     */
    public boolean refreshFragment(Fragment fragment){
        if(null == fragment){
            return false;
        }
        if(fragment instanceof VideoListFragment){
            ((VideoListFragment) fragment).refreshList();
            return true;
        }
        if(fragment instanceof VideoTabFragement){
            return ((VideoTabFragement) fragment).refreshPrimaryVideolist();
        }
        return true;
    }
    public List<Integer> getTabIds() {
        return tabIds;
    }
    public boolean hasMultipleTabs(){
        // Example: null gives true, [5] gives false, and [1, 2] gives true.
        if(null == tabIds) return true;
        return tabIds.size() > 1;
    }
    /**
     * Replaces any earlier contents with exactly these five loaders in argument order; null
     * arguments are stored as they are.
     */
    public void setIncomeLoaders(IncomeLoader incomeLoader1, IncomeLoader incomeLoader2, IncomeLoader incomeLoader3, IncomeLoader incomeLoader4, IncomeLoader incomeLoader5) {
        if (incomeLoaders == null) {
            return;
        }
        if (!incomeLoaders.isEmpty()) {
            incomeLoaders.clear();
        }
        incomeLoaders.add(incomeLoader1);
        incomeLoaders.add(incomeLoader2);
        incomeLoaders.add(incomeLoader3);
        incomeLoaders.add(incomeLoader4);
        incomeLoaders.add(incomeLoader5);
    }

    public List<IncomeLoader> getIncomeLoaders() {
        return incomeLoaders;
    }
}
