/*
 * Lays out a linear list the same way its parent class does, but an IndexOutOfBoundsException
 * thrown during layout is caught and logged instead of propagating.
 */
package com.ly.taotoutiao.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * 嵌套在滚动容器中的列表布局；数据在布局过程中变化导致的越界不再使应用崩溃
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // When the exception is caught, that layout pass stops where it failed and the error
            // is only logged.
            Log.e("WrapContentLinearLayout", "inconsistent adapter data", e);
        }
    }
}
