/*
 * Static helpers that create, update and read the LoadingFooter held by a LoadMoreWrapperAdapter.
 * With any other adapter the calls do nothing, and the read returns Normal. Only the setter that
 * takes an Activity adds a footer, so the two-argument setter and the getter see a footer only
 * after that setter has run with a full page.
 */
package com.ly.taotoutiao.widget.loadrecycleview;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ly.taotoutiao.widget.loadrecycleview.widget.LoadingFooter;

/**
 * 设置、读取列表底部加载状态（列表适配器须为LoadMoreWrapperAdapter）
 */
public class LoadMoreHelper {

    /**
     * 设置底部状态；列表不足一页时不加底部View。NetWorkError时点击底部调用errorListener
     */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize, LoadingFooter.State state, View.OnClickListener errorListener) {
        if (instance == null || instance.isFinishing()) return;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof LoadMoreWrapperAdapter)) return;
        LoadMoreWrapperAdapter wrapper = (LoadMoreWrapperAdapter) adapter;
        // Example: with pageSize 10 and 7 inner items, this returns early, so a list shorter than
        // one page never gets a footer.
        if (wrapper.getInnerAdapter().getItemCount() < pageSize) return;
        LoadingFooter footerView;
        // A footer is added only when none exists, so repeated calls reuse the first one.
        if (wrapper.getFooterViewsCount() > 0) {
            footerView = (LoadingFooter) wrapper.getFooterView();
            footerView.setState(state);
        } else {
            footerView = new LoadingFooter(instance);
            footerView.setState(state);
            wrapper.addFooterView(footerView);
        }
        if (state == LoadingFooter.State.NetWorkError) {
            // Only NetWorkError gets the retry listener. The other states clear the listener
            // inside setState.
            footerView.setOnClickListener(errorListener);
        }
        // Scrolls to the last position, which is the footer, so the new state is on screen.
        recyclerView.scrollToPosition(wrapper.getItemCount() - 1);
    }

    /**
     * 已有底部View时修改其状态
     */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof LoadMoreWrapperAdapter && ((LoadMoreWrapperAdapter) adapter).getFooterViewsCount() > 0) {
            ((LoadingFooter) ((LoadMoreWrapperAdapter) adapter).getFooterView()).setState(state);
        }
    }

    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof LoadMoreWrapperAdapter && ((LoadMoreWrapperAdapter) adapter).getFooterViewsCount() > 0) {
            return ((LoadingFooter) ((LoadMoreWrapperAdapter) adapter).getFooterView()).getState();
        }
        return LoadingFooter.State.Normal;
    }
}
