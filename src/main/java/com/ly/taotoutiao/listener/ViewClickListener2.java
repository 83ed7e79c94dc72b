package com.ly.taotoutiao.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops a click coming within MIN_CLICK_INTERVAL ms of the last one it let
 * through, so a quick double tap does not run the action twice.
 */
public abstract class ViewClickListener2 implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 800L;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
