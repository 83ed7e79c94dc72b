package com.ly.taotoutiao.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * A vertical LinearLayoutManager that survives a layout pass run while the adapter's data changed
 * without a matching notify: RecyclerView then throws IndexOutOfBoundsException ("Inconsistency
 * detected"), which is logged here, and the next notify lays the list out again.
 */
public class RLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "RLinearLayoutManager";

    public RLinearLayoutManager(Context context) {
        super(context);
    }

    public RLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "onLayoutChildren", e);
        }
    }
}
