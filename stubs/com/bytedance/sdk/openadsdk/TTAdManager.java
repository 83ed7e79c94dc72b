// Stand-in for the Bytedance ad SDK (com.bytedance.sdk.openadsdk, not served by Maven Central).
// Ads come only from the vendor's ad server, out of reach here: every load answers "no ad" through
// its listener's onError, on the main thread (see TTAdSdk).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
