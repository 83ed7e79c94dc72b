// Stand-in for the 360 ad SDKs (AKAD and Torch, com.ak.*, not served by Maven Central). Ads come
// only from the vendor's ad server, out of reach here: every request answers "no ad" through its
// failure callback, on the main thread.
package com.ak.android.engine.navsplash;

/** A splash ad; none is ever delivered here. */
public interface NativeSplashAd {
}
