package com.ly.taotoutiao.view.activity;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.loadrecycleview.EndlessRecyclerOnScrollListener;
import com.ly.taotoutiao.widget.loadrecycleview.LoadMoreHelper;
import com.ly.taotoutiao.widget.loadrecycleview.LoadMoreWrapperAdapter;
import com.ly.taotoutiao.widget.loadrecycleview.widget.LoadingFooter;

/**
 * An activity around a RecyclerView (id mRecyclerView) that asks for the next page when the list
 * stops at its end: the subclass's adapter is wrapped to carry a loading footer, and onLoadMore
 * runs unless a page is still loading or
 * all mTotalPage pages are in.
 */
public abstract class BaseLoadMoreActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    /** Pages loaded so far; subclasses count up as pages arrive. */
    public int mCurrentPage = 1;
    /** How many pages there are to load; past it the footer shows the end. */
    public int mTotalPage = 1;

    private LoadMoreWrapperAdapter wrapperAdapter;

    public abstract RecyclerView.Adapter getAdapter();

    public abstract void onLoadMore();

    /**
     * Subclasses create their adapter and layout manager before calling this; getAdapter() is
     * read here.
     */
    @Override
    public void initView() {
        wrapperAdapter = new LoadMoreWrapperAdapter(getAdapter());
        mRecyclerView.setAdapter(wrapperAdapter);
        mRecyclerView.removeOnScrollListener(scrollListener);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    public void setHeaderView(View headerView) {
        // Ignored until initView has created the wrapper.
        if (wrapperAdapter != null) {
            wrapperAdapter.addHeaderView(headerView);
        }
    }

    private final EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if (LoadMoreHelper.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                Log.d("BaseLoadMoreActivity", "the state is Loading, just wait..");
                return;
            }
            if (mCurrentPage <= mTotalPage) {
                LoadMoreHelper.setFooterViewState(activity, mRecyclerView, 10, LoadingFooter.State.Loading, null);
                onLoadMore();
            } else {
                LoadMoreHelper.setFooterViewState(activity, mRecyclerView, 10, LoadingFooter.State.TheEnd, null);
            }
        }

        @Override
        public void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onListScrolled(recyclerView, dx, dy);
            BaseLoadMoreActivity.this.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onListScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onListScrollStateChanged(recyclerView, newState);
            BaseLoadMoreActivity.this.onScrollStateChanged(recyclerView, newState);
        }
    };

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
