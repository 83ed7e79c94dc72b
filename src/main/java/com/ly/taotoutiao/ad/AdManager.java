package com.ly.taotoutiao.ad;

import android.app.Activity;
import android.content.Context;

import com.calroza.juhe_sdk.interfaces.AdViewNativeListener;
import com.calroza.juhe_sdk.manager.AdViewNativeManager;
import com.ly.taotoutiao.listener.RewardAdListener;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.view.TaoApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 小视频页的广告池。聚合SDK（AdViewNativeManager）的原生广告按用途放进各池，列表插广告时从池头取用。
 * toutiaoAds 放头条Draw广告：头条SDK的加载器不在工程内，没有广告对象会放入。
 */
public class AdManager {
    private static final String TAG = "AdManager";
    private static final String AD_KEY = "YOUR_NATIVE_AD_ID_1";
    private static final int AD_COUNT = 3;

    /** 小视频列表（双列）的两类广告 */
    public static final List<Object> lyAdObjects = new ArrayList<>();
    public static final List<Object> snAdObjects = new ArrayList<>();
    /** 小视频全屏页的聚合广告与头条Draw广告 */
    public static final List<Object> calroZaAds = new ArrayList<>();
    public static final List<Object> toutiaoAds = new ArrayList<>();
    /** 播放中弹出的广告 */
    public static final List<Object> popupAds = new ArrayList<>();
    /** 广告弹窗用的原生广告 */
    public static final List<Object> nativeAds = new ArrayList<>();

    private static AdManager instance;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** 请求一批原生广告放入pool，有结果或失败后回调callback（可为null） */
    private void request(Context context, final List<Object> pool, final AdCallback callback) {
        AdViewNativeManager.getInstance(context).requestAd(context, AD_KEY, AD_COUNT, new AdViewNativeListener() {
            @Override
            public void onAdRecieved(String key, ArrayList ads) {
                pool.addAll(ads);
                if (callback != null) callback.onDone();
            }

            @Override
            public void onAdStatusChanged(String key, int status) {
            }

            @Override
            public void onAdFailed(String key) {
                LogUtils2.d(TAG, "no ad for " + key);
                if (callback != null) callback.onDone();
            }
        });
    }

    /** 列表初始化：先取一批LY广告，完成后回调 */
    public void init(Context context, AdCallback callback) {
        request(context, lyAdObjects, callback);
    }

    public void load(Context context, AdCallback callback) {
        request(context, lyAdObjects, callback);
    }

    public void preload() {
        request(TaoApplication.getInstance(), snAdObjects, null);
    }

    public void preloadAds() {
        request(TaoApplication.getInstance(), lyAdObjects, null);
        request(TaoApplication.getInstance(), snAdObjects, null);
    }

    public void loadAds(Context context, AdCallback callback) {
        request(context, calroZaAds, callback);
    }

    /** 头条Draw广告只由头条SDK的加载器给出，工程内没有，池子不变 */
    public void loadDrawAds() {
        LogUtils2.d(TAG, "draw ads: " + toutiaoAds.size());
    }

    public void loadPopupAds(Context context) {
        request(context, popupAds, null);
    }

    public void preload(Context context) {
        request(context, nativeAds, null);
    }

    /** 展示插屏广告，结束后回调。工程内没有插屏广告平台，直接回调 */
    public void showAd(Context context, AdCallback callback) {
        if (callback != null) callback.onDone();
    }

    /** 释放上一条插屏广告；没有插屏广告平台，无可释放 */
    public void release() {
    }

    /** Native ads for the slot; the listener hears them or the failure. */
    public void loadNativeAd(Context context, String slotId, int count, AdViewNativeListener listener) {
        AdViewNativeManager.getInstance(context).requestAd(context, slotId, count, listener);
    }

    /** No reward-video SDK is part of the app: the video ends at once in onAdError, as with no ad. */
    public void showRewardVideo(String slotId, boolean landscape, Activity activity, RewardAdListener listener) {
        LogUtils2.debug(TAG, "no reward video for slot " + slotId);
        if (listener != null) {
            listener.onAdError();
        }
    }

    /** No full-screen-video SDK is part of the app: nothing is shown. */
    public static void showFullScreenAd(Activity activity) {
        LogUtils2.debug(TAG, "no full screen video");
    }

    public interface AdCallback {
        void onDone();
    }
}
