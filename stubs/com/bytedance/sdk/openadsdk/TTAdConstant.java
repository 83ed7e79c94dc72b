// Stand-in for the Bytedance ad SDK (com.bytedance.sdk.openadsdk, not served by Maven Central).
// Ads come only from the vendor's ad server, out of reach here: every load answers "no ad" through
// its listener's onError, on the main thread (see TTAdSdk).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
    int HORIZONTAL = 2;
}
