// Stand-in for the Baidu ad SDK 5.x (com.baidu.mobads; Maven Central only has the unrelated 9.x
// API). Ads come only from the vendor's ad server, out of reach here: requests answer "no ad".
// Making a splash ad requests one; the request fails on the main thread with "no ad".
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {
    public SplashAd(Context context, ViewGroup adsParent, final SplashAdListener listener, String adPlaceId, boolean canClick) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no ad: the ad server can't be reached");
            }
        });
    }
}
