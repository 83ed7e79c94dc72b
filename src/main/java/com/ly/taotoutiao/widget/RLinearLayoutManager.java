/*
 * Lays out like LinearLayoutManager, but an IndexOutOfBoundsException thrown during a layout pass
 * is logged and swallowed instead of reaching the app.
 */
package com.ly.taotoutiao.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * 竖直列表布局；数据在布局过程中变化导致的越界不再使应用崩溃
 */
public class RLinearLayoutManager extends LinearLayoutManager {

    public RLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("RLinearLayoutManager", "inconsistent adapter data", e);
        }
    }
}
