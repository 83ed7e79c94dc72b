// Stand-in for the 360 ad SDKs (AKAD and Torch, com.ak.*, not served by Maven Central). Ads come
// only from the vendor's ad server, out of reach here: every request answers "no ad" through its
// failure callback, on the main thread.
package com.ak.torch.shell;

import android.content.Context;

import com.ak.torch.shell.base.TorchAdLoaderListener;
import com.ak.torch.shell.base.TorchAdSpace;
import com.ak.torch.shell.nati.TorchNativeAd;
import com.ak.torch.shell.nati.TorchNativeAdLoader;

public class TorchAd {
    public static void initSdk(Context context, boolean isDebug, boolean isTest) {
    }

    public static TorchNativeAdLoader getNativeAdLoader(Context context, TorchAdLoaderListener<TorchNativeAd> listener, TorchAdSpace adSpace) {
        return new TorchNativeAdLoader(listener, adSpace);
    }
}
