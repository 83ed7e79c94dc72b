// Stand-in for the 360 ad SDKs (AKAD and Torch, com.ak.*, not served by Maven Central). Ads come
// only from the vendor's ad server, out of reach here: every request answers "no ad" through its
// failure callback, on the main thread.
package com.ak.android.engine.navbase;

import android.os.Handler;
import android.os.Looper;

import com.ak.android.engine.nav.NativeAdLoaderListener;

public class NativeAdLoader {
    private final NativeAdLoaderListener listener;

    public NativeAdLoader(NativeAdLoaderListener listener) {
        this.listener = listener;
    }

    public void loadAds(int count) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadFailed(-1, "no ad: the ad server can't be reached");
            }
        });
    }
}
