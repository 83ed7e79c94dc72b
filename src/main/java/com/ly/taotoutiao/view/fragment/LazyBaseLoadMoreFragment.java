/*
 * Base for list fragments that put off their setup until the fragment is both visible and
 * inflated, and that load more pages as the RecyclerView scrolls. onCreateView inflates once,
 * keeps the root in viewRef2 and marks setup as pending, while setUserVisibleHint records
 * visibility. Whichever of the two comes second triggers lazyInit, which runs initViews,
 * initListeners and initData once and clears both flags. initViews wraps the subclass adapter in a
 * LoadMoreWrapperAdapter and adds a scroll listener that calls loadMore for the next page, using
 * the footer state to tell when to load.
 */
package com.ly.taotoutiao.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.loadrecycleview.EndlessRecyclerOnScrollListener;
import com.ly.taotoutiao.widget.loadrecycleview.LoadMoreHelper;
import com.ly.taotoutiao.widget.loadrecycleview.LoadMoreWrapperAdapter;
import com.ly.taotoutiao.widget.loadrecycleview.widget.LoadingFooter;

import java.lang.ref.WeakReference;

public abstract class LazyBaseLoadMoreFragment extends BaseFragment {
    public Context context;
    public boolean visibleToUser = false;
    /**
     * Set by each fresh inflation and cleared after lazyInit runs the hooks, so a reused view does
     * not run them again.
     */
    public boolean pendingInit = false;
    protected WeakReference<View> viewRef2;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    private LoadMoreWrapperAdapter wrapperAdapter;

    //初始化分页参数
    public int currentPage = 1;
    public int totalPages = 1;
    public abstract RecyclerView.Adapter getAdapter();

    public abstract void loadMore();


    /**
     * 重试方法
     */
    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 重试的时候把状态重置成Loading状态
            LoadMoreHelper.setFooterViewState(activity, mRecyclerView, 10, LoadingFooter.State.Loading, null);
            loadMore();
        }
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = (AppCompatActivity) getActivity();
    }

    @Override
    public void openActivity(Class<?> pClass) {
        startActivity(new Intent(activity, pClass));
    }

    @Override
    public void openActivityWithExtras(Class<?> pClass, Bundle extras) {
        Intent intent = new Intent(activity, pClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint of false does not clear visibleToUser; it stays true until lazyInit uses it up.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            lazyInit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This replaces BaseFragment's onCreateView without calling it, so viewRef and the base
        // init order are not used here. A reused root is detached from its old parent before it is
        // returned.
        if (viewRef2 != null && viewRef2.get() != null) {
            ViewGroup parent = (ViewGroup) viewRef2.get().getParent();
            if (parent != null) {
                parent.removeView(viewRef2.get());
            }
        } else {
            View view = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, view);
            viewRef2 = new WeakReference<View>(view);
            pendingInit = true;
            lazyInit();
        }
        return viewRef2.get();
    }

    public void lazyInit() {
        // For example, a true hint that arrives before inflation only sets visibleToUser. The
        // later onCreateView sets pendingInit, and the call there runs the hooks.
        if (pendingInit && visibleToUser) {
            initViews();
            initListeners();
            initData();
            pendingInit = false;
            visibleToUser = false;
        }
    }


    /**
     * 设置RecycleView头部View
     */
    public void setHeaderView(View headerView) {
        // Before initViews has run there is no wrapper, so the header is dropped.
        if (wrapperAdapter == null)
            return;
        wrapperAdapter.addHeaderView(headerView);
    }

    @Override
    public void initViews() {
        // The wrapper takes getAdapter()'s value at this point, so subclasses must create their
        // adapter before calling this.
        wrapperAdapter = new LoadMoreWrapperAdapter(getAdapter());
        mRecyclerView.setAdapter(wrapperAdapter);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View v) {
            super.onLoadNextPage(v);
            // A footer already in Loading means a page request is pending, so scrolling does not
            // start another.
            if (LoadMoreHelper.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }

            // With the starting values 1 and 1 the check passes and a page is requested. Once
            // currentPage is greater than totalPages, the footer shows TheEnd instead.
            if (currentPage <= totalPages) {
                LoadMoreHelper.setFooterViewState(activity, mRecyclerView, 10, LoadingFooter.State.Loading, null);
                loadMore();
            } else {
                LoadMoreHelper.setFooterViewState(activity, mRecyclerView, 10, LoadingFooter.State.TheEnd, null);
            }
        }

        @Override
        public void onListScrolled(RecyclerView rv, int dx, int dy) {
            super.onListScrolled(rv, dx, dy);
            // Forwards scroll events to the empty onScrolled and onScrollStateChanged hooks that
            // subclasses override.
            LazyBaseLoadMoreFragment.this.onScrolled(rv, dx, dy);
        }

        @Override
        public void onListScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onListScrollStateChanged(recyclerView, newState);
            LazyBaseLoadMoreFragment.this.onScrollStateChanged(recyclerView, newState);
        }
    };


    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
