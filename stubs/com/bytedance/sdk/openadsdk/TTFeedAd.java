// Stand-in for the Bytedance ad SDK (com.bytedance.sdk.openadsdk, not served by Maven Central).
// Ads reach the app only from the vendor's ad server, which is out of reach here, so no object of
// these types is ever made: every ad request answers "no ad" (see the ad adapters).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTFeedAd extends TTNativeAd {
    /** The ad's video view, for video ads. */
    View getAdView();

    void setVideoAdListener(VideoAdListener listener);

    interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }
}
