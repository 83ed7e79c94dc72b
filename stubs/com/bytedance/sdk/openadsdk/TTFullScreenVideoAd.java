// Stand-in for the Bytedance ad SDK (com.bytedance.sdk.openadsdk, not served by Maven Central).
// Ads reach the app only from the vendor's ad server, which is out of reach here, so no object of
// these types is ever made: every ad request answers "no ad" (see the ad adapters).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    void showFullScreenVideoAd(Activity activity);
}
