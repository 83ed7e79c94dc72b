// Stand-in for the Bytedance ad SDK (com.bytedance.sdk.openadsdk, not served by Maven Central).
// Ads reach the app only from the vendor's ad server, which is out of reach here, so no object of
// these types is ever made: every ad request answers "no ad" (see the ad adapters).
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String mImageUrl;

    public TTImage(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }
}
