/*
 * Keeps at most one pending Runnable on a main-looper Handler, and pending is the only state
 * shared by start, cancel and the callback.
 */
package com.ly.taotoutiao.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 主线程上的一次性延时：start后经过delay毫秒回调onDelay（带实际经过的毫秒数），cancel后不再回调。
 */
public class DelayTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public void start(long delay, final DelayCallback callback) {
        // Starting again cancels the earlier run, so only the latest start calls back.
        cancel();
        final long startTime = SystemClock.elapsedRealtime();
        pending = new Runnable() {
            @Override
            public void run() {
                // Cleared before the callback, so cancel after firing does nothing and a start
                // made inside onDelay is kept.
                pending = null;
                callback.onDelay(SystemClock.elapsedRealtime() - startTime);
            }
        };
        handler.postDelayed(pending, delay);
    }

    public void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    public interface DelayCallback {
        void onDelay(long elapseTime);
    }
}
