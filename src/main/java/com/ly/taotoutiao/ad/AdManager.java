package com.ly.taotoutiao.ad;

import android.app.Activity;
import android.content.Context;

import com.calroza.juhe_sdk.interfaces.AdViewNativeListener;
import com.calroza.juhe_sdk.manager.AdViewNativeManager;
import com.ly.taotoutiao.listener.RewardAdListener;
import com.ly.taotoutiao.utils.LogUtils2;

/**
 * The app's ads by slot id. Native ads are asked of the juhe_sdk layer. No reward-video or
 * full-screen-video SDK is part of the app, so there is never such a video to show: a reward
 * video ends at once in onAdError, as when the network has no ad, and a full-screen ad shows
 * nothing.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    private static AdManager instance;

    private AdManager() {
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** Native ads for the slot; the listener hears them or the failure. */
    public void loadNativeAd(Context context, String slotId, int count, AdViewNativeListener listener) {
        AdViewNativeManager.getInstance(context).requestAd(context, slotId, count, listener);
    }

    public void showRewardVideo(String slotId, boolean landscape, Activity activity, RewardAdListener listener) {
        LogUtils2.debug(TAG, "no reward video for slot " + slotId);
        if (listener != null) {
            listener.onAdError();
        }
    }

    public static void showFullScreenAd(Activity activity) {
        LogUtils2.debug(TAG, "no full screen video");
    }
}
