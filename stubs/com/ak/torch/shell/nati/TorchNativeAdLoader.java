// Stand-in for the 360 ad SDKs (AKAD and Torch, com.ak.*, not served by Maven Central). Ads come
// only from the vendor's ad server, out of reach here: every request answers "no ad" through its
// failure callback, on the main thread.
package com.ak.torch.shell.nati;

import android.os.Handler;
import android.os.Looper;

import com.ak.torch.shell.base.TorchAdLoaderListener;
import com.ak.torch.shell.base.TorchAdSpace;

import java.util.HashMap;

public class TorchNativeAdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TorchAdLoaderListener<TorchNativeAd> listener;
    private final TorchAdSpace adSpace;
    private HashMap<String, String> extras;

    public TorchNativeAdLoader(TorchAdLoaderListener<TorchNativeAd> listener, TorchAdSpace adSpace) {
        this.listener = listener;
        this.adSpace = adSpace;
    }

    public void setExtras(HashMap<String, String> extras) {
        this.extras = extras;
    }

    public void loadAds() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdLoadFailed(-1, "no ad: the ad server can't be reached");
            }
        });
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
