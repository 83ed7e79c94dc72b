package com.dalvavex.video.income.cache;

import com.dalvavex.video.sdk.IncomeData;

import java.util.LinkedList;
import java.util.List;

/** The loaded ads of one ad space, handed out oldest first, each once. */
public class IncomeAdCache {
    private final LinkedList<IncomeData> ads = new LinkedList<>();

    public synchronized void addAds(List<IncomeData> list) {
        if (list == null) return;
        for (IncomeData ad : list) {
            if (ad != null) ads.addLast(ad);
        }
    }

    /** The next ad, taken out of the cache; null when none is left. */
    public synchronized IncomeData getAd() {
        return ads.isEmpty() ? null : ads.removeFirst();
    }

    public synchronized int size() {
        return ads.size();
    }

    public synchronized void clear() {
        ads.clear();
    }
}
