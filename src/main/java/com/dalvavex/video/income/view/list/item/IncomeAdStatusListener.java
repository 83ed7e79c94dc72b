package com.dalvavex.video.income.view.list.item;

/** Hears of an ad's download state changing. */
public interface IncomeAdStatusListener {
    void onStatusChanged(String adKey, int status, int progress);
}
