package com.dalvavex.video.sdk;

/** A source of ads for the video lists. */
public interface IncomeLoader {
    void loadAds(int count);

    IncomeData getAdItem(boolean remove);

    int Size();

    void onDestroy();
}
