/*
 * Forwards each ad show and each ad click to Analytics as an event named ad_show or ad_click, with
 * the ad id as its value.
 */
package com.dalvavex.video.income.view.listener;

import android.content.Context;

import com.dalvavex.stats.Analytics;
import com.dalvavex.video.sdk.listener.AdViewListener;

/** Records ad shows and clicks in the SDK's statistics. */
public class DefaultAdViewListener implements AdViewListener {
    @Override
    public void onAdShow(Context context, String adId) {
        Analytics.onEvent(context, "ad_show", adId);
    }

    @Override
    public void onAdClick(Context context, String adId) {
        Analytics.onEvent(context, "ad_click", adId);
    }
}
