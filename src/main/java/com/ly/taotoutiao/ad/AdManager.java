/*
 * Collects ads from two SDKs into static lists and shows one-off video and interstitial ads. Every
 * native pool method ends in request, which asks the aggregation SDK for one batch from a single
 * slot key, appends whatever arrives to the chosen list, and then calls the optional AdCallback on
 * success and on failure alike. loadDrawAds does the same with the Bytedance SDK but never calls
 * back. The lists are static and shared by all callers, and they only grow here, because nothing
 * in this class removes or clears entries. Reward, full-screen and interstitial ads are loaded on
 * demand and shown as soon as their load callback fires, with no reference kept.
 */
package com.ly.taotoutiao.ad;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.calroza.juhe_sdk.interfaces.AdViewNativeListener;
import com.calroza.juhe_sdk.manager.AdViewNativeManager;
import com.ly.taotoutiao.listener.RewardAdListener;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.view.TaoApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 小视频页的广告池。聚合SDK（AdViewNativeManager）的原生广告按用途放进各池，列表插广告时从池头取用。
 * toutiaoAds 放头条SDK（TTAdNative）的Draw广告；激励视频、全屏视频与插屏广告也由头条SDK加载后展示。
 */
public class AdManager {
    private static final String TAG = "AdManager";
    /**
     * One slot key serves every native pool, so the pools differ only in which list a batch lands
     * in, not in what is requested.
     */
    private static final String AD_KEY = "YOUR_NATIVE_AD_ID_1";
    /**
     * Batch size for each pool request and for Draw ads. preloadAds sends two requests, so it asks
     * for 3 per list and 6 in all.
     */
    private static final int AD_COUNT = 3;
    /**
     * Slot ids for the Draw, interstitial and full-screen requests. Reward videos take their slot
     * from the caller instead.
     */
    private static final String DRAW_AD_ID = "YOUR_DRAW_AD_ID";
    private static final String INTERACTION_AD_ID = "YOUR_INTERACTION_AD_ID";
    private static final String FULL_SCREEN_AD_ID = "YOUR_FULL_SCREEN_AD_ID";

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

    /**
     * Created on the first getInstance and then kept. The class has no instance state, so every
     * use works on the same static pools.
     */
    private static AdManager instance;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** 请求一批原生广告放入pool，有结果或失败后回调callback（可为null） */
    private void request(Context context, final List<Object> pool, final AdCallback callback) {
        // The listener runs when the SDK answers, and request returns at once, so the pool is
        // still unchanged when this method returns.
        AdViewNativeManager.getInstance(context).requestAd(context, AD_KEY, AD_COUNT, new AdViewNativeListener() {
            @Override
            public void onAdRecieved(String key, ArrayList ads) {
                // Appends without checking for ads already present, so repeated loads of one pool
                // can hold several batches at once.
                pool.addAll(ads);
                // Called after the append, so the callback already sees the new ads in the pool.
                if (callback != null) callback.onDone();
            }

            // Status changes are ignored. Only the received and failed events end a request.
            @Override
            public void onAdStatusChanged(String key, int status) {
            }

            @Override
            public void onAdFailed(String key) {
                LogUtils2.d(TAG, "no ad for " + key);
                // Failure also reports done, so a caller waiting on init or load always continues.
                // It must check the pool's size to tell an empty result from a filled one.
                if (callback != null) callback.onDone();
            }
        });
    }

    /** 列表初始化：先取一批LY广告，完成后回调 */
    public void init(Context context, AdCallback callback) {
        // Same request as load: both append one batch to lyAdObjects.
        request(context, lyAdObjects, callback);
    }

    public void load(Context context, AdCallback callback) {
        request(context, lyAdObjects, callback);
    }

    public void preload() {
        // Uses the application context, so it needs no screen. It fills snAdObjects, while the
        // overload taking a Context fills nativeAds.
        request(TaoApplication.getInstance(), snAdObjects, null);
    }

    public void preloadAds() {
        // Two independent requests with no callback. Either list may fill first, or not at all if
        // its request fails.
        request(TaoApplication.getInstance(), lyAdObjects, null);
        request(TaoApplication.getInstance(), snAdObjects, null);
    }

    public void loadAds(Context context, AdCallback callback) {
        request(context, calroZaAds, callback);
    }

    /** 向头条SDK请求一批Draw广告放入toutiaoAds，没有广告时池子不变 */
    public void loadDrawAds() {
        // Same batch size as the native pools. This slot carries no orientation, unlike the reward
        // and full-screen slots.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(DRAW_AD_ID).setAdCount(AD_COUNT).build();
        // Built on the application context. An error is only logged and no caller is told.
        TTAdSdk.getAdManager().createAdNative(TaoApplication.getInstance()).loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils2.d(TAG, "no draw ad: " + message);
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                toutiaoAds.addAll(ads);
            }
        });
    }

    public void loadPopupAds(Context context) {
        // With no callback, callers see new popup ads only by reading popupAds later.
        request(context, popupAds, null);
    }

    public void preload(Context context) {
        // Same method name as the no-argument preload but a different pool: this one fills
        // nativeAds, using the caller's context.
        request(context, nativeAds, null);
    }

    /** 展示头条SDK的插屏广告，关闭后回调；没有广告时直接回调 */
    public void showAd(final Activity activity, final AdCallback callback) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(INTERACTION_AD_ID).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils2.d(TAG, "no interaction ad: " + message);
                // On a load error the callback fires at once, so onDone means either the ad was
                // closed or it never came.
                if (callback != null) callback.onDone();
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                // Set before showInteractionAd, so the dismissal that follows the show is
                // reported.
                ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        if (callback != null) callback.onDone();
                    }
                });
                ad.showInteractionAd(activity);
            }
        });
    }

    /** 释放上一条插屏广告；插屏广告展示后不留引用，无可释放 */
    public void release() {
    }

    /** Native ads for the slot; the listener hears them or the failure. */
    public void loadNativeAd(Context context, String slotId, int count, AdViewNativeListener listener) {
        // Passes straight through: the ads go only to the listener and no pool is touched.
        AdViewNativeManager.getInstance(context).requestAd(context, slotId, count, listener);
    }

    /**
     * The Bytedance SDK's reward video for the slot: its reward, close, end, errors and bar click go
     * to the listener; with no video it ends at once in onAdError.
     */
    public void showRewardVideo(final String slotId, boolean landscape, final Activity activity, final RewardAdListener listener) {
        // landscape true asks for a horizontal video; false asks for a vertical one.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(slotId)
                .setOrientation(landscape ? TTAdConstant.HORIZONTAL : TTAdConstant.VERTICAL).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils2.debug(TAG, "no reward video for slot " + slotId + ": " + message);
                // listener is called without a null check here and in every callback below, so it
                // must not be null.
                listener.onAdError();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdVideoBarClick() {
                        listener.onAdDownloadClick();
                    }

                    @Override
                    public void onAdClose() {
                        listener.onAdClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        listener.onVideoComplete();
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error reaches the same onAdError as a load error, so the
                        // listener cannot tell them apart.
                        listener.onAdError();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Only a verified reward is passed on, and the amount and name are
                        // dropped. An unverified reward produces no call.
                        if (rewardVerify) listener.onReward();
                    }
                });
                ad.showRewardVideoAd(activity);
            }
        });
    }

    /** The Bytedance SDK's full-screen video, shown once loaded; with no video nothing is shown. */
    public static void showFullScreenAd(final Activity activity) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(FULL_SCREEN_AD_ID).setOrientation(TTAdConstant.VERTICAL).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Errors are only logged, and the caller gets no sign that nothing was shown.
                LogUtils2.debug(TAG, "no full screen video: " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    /**
     * One signal for both outcomes of a pool load or an interstitial. It carries no result, so
     * callers read the pool or simply move on.
     */
    public interface AdCallback {
        void onDone();
    }
}
