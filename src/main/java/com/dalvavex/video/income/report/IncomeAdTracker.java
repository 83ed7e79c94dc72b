package com.dalvavex.video.income.report;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

import com.dalvavex.stats.Analytics;
import com.dalvavex.video.sdk.IncomeData;

/** Hands an ad click to its ad, with where the touch went down and up, and records it. */
public class IncomeAdTracker {
    public static void reportClick(Activity activity, IncomeData ad, View view, Point touchDown, Point touchUp) {
        ad.OnAdClick(activity, view, touchDown, touchUp);
        Analytics.onEvent(activity, "ad_click", ad.getKey(), ad.isVideoAd() ? "video" : "native");
    }
}
