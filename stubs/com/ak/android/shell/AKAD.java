// Stand-in for the 360 ad SDKs (AKAD and Torch, com.ak.*, not served by Maven Central). Ads come
// only from the vendor's ad server, out of reach here: every request answers "no ad" through its
// failure callback, on the main thread.
package com.ak.android.shell;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ak.android.engine.nav.NativeAdLoaderListener;
import com.ak.android.engine.navbase.NativeAdLoader;
import com.ak.android.engine.navsplash.NativeSplashAdLoaderListener;

public class AKAD {
    public static void initSdk(Context context, boolean isDebug, boolean isTest) {
    }

    public static NativeAdLoader getNativeAdLoader(Context context, String adSpaceId, NativeAdLoaderListener listener) {
        return new NativeAdLoader(listener);
    }

    public static void getNativeSplashAd(Activity activity, String adSpaceId, int count, final NativeSplashAdLoaderListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadFailed(-1, "no ad: the ad server can't be reached");
            }
        });
    }
}
