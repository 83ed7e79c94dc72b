/*
 * Tracks the last visible adapter position on every scroll. When scrolling stops with that
 * position at or past the last item, it calls onLoadNextPage. Both framework callbacks are final,
 * so subclasses hook in through onListScrolled and onListScrollStateChanged, which run after the
 * tracking.
 */
package com.ly.taotoutiao.widget.loadrecycleview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 列表滚动到底部并停下时回调onLoadNextPage
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Updated only in onScrolled, so it keeps its last value, starting at 0, until the list has
     * scrolled at least once.
     */
    private int lastVisibleItemPosition;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the layout manager allocate an array with one entry per span, and
            // the largest entry is used as the last visible position.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = positions[0];
            for (int p : positions) {
                max = Math.max(max, p);
            }
            lastVisibleItemPosition = max;
        }
        onListScrolled(recyclerView, dx, dy);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Example: with 20 items and a last visible position of 19, the check is 19 >= 19, so
        // stopping at the bottom loads more. With no children shown, nothing fires.
        if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1) {
            onLoadNextPage(recyclerView);
        }
        onListScrollStateChanged(recyclerView, newState);
    }

    public void onLoadNextPage(View view) {
    }

    public void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    public void onListScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
