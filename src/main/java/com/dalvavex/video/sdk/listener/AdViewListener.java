package com.dalvavex.video.sdk.listener;

import android.content.Context;

/** Hears of the big-image ads shown in the video lists. */
public interface AdViewListener {
    void onAdShow(Context context, String adId);

    void onAdClick(Context context, String adId);
}
