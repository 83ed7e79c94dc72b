package com.dalvavex.video.income.view.list.item;

/** An ad item that shows the download state of its ad. */
public interface IncomeItemView {
    void updateStatus(String adKey, int status, int progress);
}
