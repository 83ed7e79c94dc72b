package com.calroza.juhe_sdk.interfaces;

import java.util.ArrayList;

public interface AdViewNativeListener {
    /** Ads from one platform, as NativeAdModel items. */
    void onAdRecieved(String key, ArrayList ads);

    void onAdStatusChanged(String key, int status);

    /** No platform had an ad for the key. */
    void onAdFailed(String key);
}
