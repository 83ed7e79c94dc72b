// Stand-in for the 360 ad SDKs (AKAD and Torch, com.ak.*, not served by Maven Central). Ads come
// only from the vendor's ad server, out of reach here: every request answers "no ad" through its
// failure callback, on the main thread.
package com.ak.android.engine.navsplash;

public interface NativeSplashAdLoaderListener {
    void onAdLoadSuccess(NativeSplashAd ad);

    void onAdLoadFailed(int errorCode, String errorMessage);
}
