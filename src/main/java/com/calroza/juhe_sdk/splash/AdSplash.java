/*
 * Asks AKAD for one native splash ad for the ad space as soon as it is constructed, and reports
 * the load result to the SplashAdListener: success as onAdPresent, failure as onAdFailed with
 * "code:message".
 */
package com.calroza.juhe_sdk.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.ak.android.engine.navsplash.NativeSplashAd;
import com.ak.android.engine.navsplash.NativeSplashAdLoaderListener;
import com.ak.android.shell.AKAD;

/** A 360 splash ad requested for an ad space and shown in the container. */
public class AdSplash {

    public interface SplashAdListener {
        void onAdPresent();

        void onAdFailed(String message);

        void onAdDismissed();

        void onAdClick();
    }

    public AdSplash(Activity activity, ViewGroup container, String adSpaceId, final SplashAdListener listener) {
        AKAD.getNativeSplashAd(activity, adSpaceId, 1, new NativeSplashAdLoaderListener() {
            @Override
            public void onAdLoadSuccess(NativeSplashAd ad) {
                listener.onAdPresent();
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMessage) {
                // For example error 3 with message "timeout" gives "3:timeout".
                listener.onAdFailed(errorCode + ":" + errorMessage);
            }
        });
    }
}
