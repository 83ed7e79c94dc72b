package com.dalvavex.video.income.loader.base;

import com.dalvavex.utils.LogUtil;

/** What all ad loaders keep: when the last request started and how many ad calls it made. */
public abstract class BaseIncomeLoader {
    private long lastRequestTime;
    private int requestCount;

    protected void onRequestStarted(int calls) {
        lastRequestTime = System.currentTimeMillis();
        requestCount++;
        LogUtil.debug("incomeloder", getClass().getSimpleName() + " request " + requestCount + " started, " + calls + " calls");
    }

    public long getLastRequestTime() {
        return lastRequestTime;
    }

    public int getRequestCount() {
        return requestCount;
    }
}
