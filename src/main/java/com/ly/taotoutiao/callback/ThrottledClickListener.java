/*
 * Forwards a click to onSafeClick only when more than CLICK_INTERVAL_MS has passed since the last
 * forwarded click; after one at 5000 ms, a click at 6000 ms is dropped and one at 6001 ms goes
 * through.
 */
package com.ly.taotoutiao.callback;

import android.view.View;

import java.util.Calendar;

public abstract class ThrottledClickListener implements View.OnClickListener {
    public static final int CLICK_INTERVAL_MS = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        long now = Calendar.getInstance().getTimeInMillis();
        if (now - lastClickTime > CLICK_INTERVAL_MS) {
            lastClickTime = now;
            onSafeClick(view);
        }
    }

    public abstract void onSafeClick(View v);
}
