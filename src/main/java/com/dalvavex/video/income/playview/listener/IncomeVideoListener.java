package com.dalvavex.video.income.playview.listener;

import com.dalvavex.video.sdk.IncomeData;

/** How an ad video row's playback goes, for the list it sits in. */
public interface IncomeVideoListener {
    void onPlayStart(IncomeData data, int position);

    void onDataPrepared(int position);

    void onStop();

    void onPlayComplete();

    /** True when the row handled the pause itself. */
    boolean onPause();

    void onProgress(int position, int duration);
}
