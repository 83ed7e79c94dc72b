package com.ly.taotoutiao.widget.loadrecycleview;

import android.support.v7.widget.GridLayoutManager;

/**
 * Spans for a grid whose adapter is wrapped with headers and footers: a header or footer (the
 * loading footer among them) takes the whole row, every wrapped item one cell.
 */
public class WrapperSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final LoadMoreWrapperAdapter adapter;
    private final int spanCount;

    public WrapperSpanSizeLookup(LoadMoreWrapperAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        int headers = adapter.getHeaderViewsCount();
        boolean isHeader = position < headers;
        boolean isFooter = position >= headers + adapter.getInnerAdapter().getItemCount();
        return isHeader || isFooter ? spanCount : 1;
    }
}
