/*
 * Shows the user's task records in pages, using mRecyclerView, currentPage and totalPages
 * inherited from LazyBaseLoadMoreFragment. Each load requests the page held in currentPage.
 * Becoming visible, pull-to-refresh and retry reset it to 1, and loadMore asks for the next page.
 * A successful first page replaces the adapter's records, later pages are appended, and
 * currentPage goes up by one after each successful page.
 */
package com.ly.taotoutiao.view.fragment.sharetask;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.task.ShareTaskListEntity;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.view.adapter.sharetask.TaskRecordAdapter;
import com.ly.taotoutiao.view.fragment.LazyBaseLoadMoreFragment;
import com.ly.taotoutiao.widget.RLinearLayoutManager;
import com.ly.taotoutiao.widget.loadrecycleview.LoadMoreHelper;
import com.ly.taotoutiao.widget.loadrecycleview.widget.LoadingFooter;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

/* 任务记录 */
public class TaskRecordFragment extends LazyBaseLoadMoreFragment {
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView multipleStatusView;

    TaskRecordAdapter adapter;


    public static TaskRecordFragment newInstance() {

        Bundle args = new Bundle();

        TaskRecordFragment fragment = new TaskRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * Every time the page becomes visible, the list restarts at page 1. Nothing is loaded
     * while the bound fields are not yet set.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser || mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        currentPage = 1;
        loadRecords();

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        // Uses the same layout as the share task list.
        return R.layout.fragment_share_task;
    }

    @Override
    public void initViews() {
        multipleStatusView.showContent();
        // The adapter is created before super.initViews() runs, so getAdapter() no longer returns
        // null by that point.
        mRecyclerView.setLayoutManager(new RLinearLayoutManager(activity));
        adapter = new TaskRecordAdapter();
        super.initViews();
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FA6B24"));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh and retry both restart at page 1. The old records stay on screen until
                // the new first page arrives and clearRecords runs.
                currentPage = 1;
                loadRecords();
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 1;
                loadRecords();

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void loadMore() {
        loadRecords();
    }

    @Override
    public void initListeners() {

    }

    public void loadRecords() {
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        params.put("page", String.valueOf(currentPage));
        ApiManager.getInstance(getContext()).apiService.getTaskRecordList(SignUtils.sign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<ShareTaskListEntity>>() {
                    @Override
                    public void onNext(BaseEntity<ShareTaskListEntity> entity) {
                        handleRecords(entity);
                    }


                    @Override
                    public void onCompleted() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    // Resets the spinner and footer and shows the error status.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mSwipeRefreshLayout.setRefreshing(false);
                        multipleStatusView.showError();
                        LoadMoreHelper.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);

                    }

                    public void handleRecords(BaseEntity<ShareTaskListEntity> entity) {
                        if (entity.code == 0) {
                            // totalPages takes data.page from every reply with code 0.
                            totalPages = entity.data.page;
                            if (currentPage == 1) {
                                // An empty first page shows the empty view and returns before
                                // currentPage moves, so a retry asks for page 1 again. Example: a
                                // first page of 10 records clears the adapter, adds them and sets
                                // currentPage to 2, and loadMore then asks for page 2, whose
                                // records are appended.
                                if (entity.data.list == null || entity.data.list.size() == 0) {
                                    multipleStatusView.showEmpty();
                                    return;
                                }
                                adapter.clearRecords();
                            }
                            // On later pages an empty list is appended as it is, and currentPage
                            // still advances.
                            adapter.addRecords(entity.data.list);
                            multipleStatusView.showContent();
                            currentPage++;
                            LoadMoreHelper.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        } else {
                            // A nonzero code shows the error view and leaves currentPage and the
                            // footer as they were.
                            multipleStatusView.showError();
                        }
                    }

                });
    }
}
