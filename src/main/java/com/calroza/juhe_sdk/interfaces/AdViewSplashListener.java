package com.calroza.juhe_sdk.interfaces;

import android.view.ViewGroup;

public interface AdViewSplashListener {
    void onAdClick(String key);

    void onAdDisplay(String key);

    void onAdClose(String key);

    void onAdRecieved(String key);

    /** No platform had a splash ad for the key. */
    void onAdFailed(String key);

    void onAdSplashNotifyCallback(String key, ViewGroup view, int width, int height);
}
