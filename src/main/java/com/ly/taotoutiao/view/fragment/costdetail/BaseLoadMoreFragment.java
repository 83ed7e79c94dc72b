/*
 * Provides a paged RecyclerView that asks for the next page when it is scrolled to its end.
 * initViews wraps the adapter from createAdapter() in a LoadMoreWrapperAdapter and attaches the
 * scroll listener. That listener calls loadData() while currentPage is at most totalPages, and
 * shows the end footer after that. Subclasses must advance both counters and reset the footer
 * after each load.
 */
package com.ly.taotoutiao.view.fragment.costdetail;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.view.fragment.BaseFragment;
import com.ly.taotoutiao.widget.loadrecycleview.EndlessRecyclerOnScrollListener;
import com.ly.taotoutiao.widget.loadrecycleview.LoadMoreHelper;
import com.ly.taotoutiao.widget.loadrecycleview.LoadMoreWrapperAdapter;
import com.ly.taotoutiao.widget.loadrecycleview.widget.LoadingFooter;

public abstract class BaseLoadMoreFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    private LoadMoreWrapperAdapter loadMoreAdapter;
    public abstract RecyclerView.Adapter createAdapter();

    /**
     * Example: with totalPages 2 and currentPage 3, the listener shows the end footer instead of
     * loading.
     */
    public int currentPage = 1;
    public int totalPages = 1;

    public abstract void loadData();

    /**
     * The footer is set to Loading before reloading, so the scroll guard blocks duplicate requests
     * while this one runs.
     */
    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LoadMoreHelper.setFooterViewState(activity, mRecyclerView, 10, LoadingFooter.State.Loading, null);
            loadData();
        }
    };
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // A footer in Loading means a request is still running, so repeated end-of-list events
            // are ignored until the subclass resets the footer.
            if (LoadMoreHelper.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                Log.d("@LoadMoreList", "the state is Loading, just wait..");
                return;
            }

            if (currentPage <= totalPages) {
                LoadMoreHelper.setFooterViewState(activity, mRecyclerView, 10, LoadingFooter.State.Loading, null);
                loadData();
            } else {
                //the end
                LoadMoreHelper.setFooterViewState(activity, mRecyclerView, 10, LoadingFooter.State.TheEnd, null);
            }
        }

        @Override
        public void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onListScrolled(recyclerView, dx, dy);
            BaseLoadMoreFragment.this.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Empty hook, called on every list scroll so subclasses can react to it.
     */
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    /**
     * Has no effect until initViews has built the wrapper adapter.
     */
    public void addHeaderView(View view) {
        if (loadMoreAdapter == null) return;
        loadMoreAdapter.addHeaderView(view);
    }

    /**
     * createAdapter() is read here, so a subclass must build its adapter before it calls
     * super.initViews().
     */
    @Override
    public void initViews() {
        //创建LoadMoreWrapperAdapter对象
        loadMoreAdapter = new LoadMoreWrapperAdapter(createAdapter());
        //给RecyclerView设置Adapter
        mRecyclerView.setAdapter(loadMoreAdapter);
        //mRecyclerView绑定scroll监听
        mRecyclerView.addOnScrollListener(scrollListener);
    }
}
