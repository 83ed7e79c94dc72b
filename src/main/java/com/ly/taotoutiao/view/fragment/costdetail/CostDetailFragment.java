/*
 * Shows one type of reward log as an endless list on top of BaseLoadMoreFragment. Each load sends
 * the token, the type from the arguments and currentPage to the reward-log API, then appends the
 * returned entries to the adapter. On success it advances currentPage and sets totalPages, which
 * the base scroll listener reads. On failure it switches either the footer or the
 * MultipleStatusView.
 */
package com.ly.taotoutiao.view.fragment.costdetail;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.rewardlog.RewardLogEntity;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.adapter.CostDetailAdapter;
import com.ly.taotoutiao.view.exception.EmptyException;
import com.ly.taotoutiao.widget.RLinearLayoutManager;
import com.ly.taotoutiao.widget.loadrecycleview.LoadMoreHelper;
import com.ly.taotoutiao.widget.loadrecycleview.widget.LoadingFooter;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

public class CostDetailFragment extends BaseLoadMoreFragment {
    public static final String SOURCE_TYPE_KEY = "SOURCE_TYPE";

    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;
    String sourceType;
    CostDetailAdapter adapter;
    private Subscription mSubscription;

    public static CostDetailFragment newInstance(String type) {
        CostDetailFragment fragment = new CostDetailFragment();
        Bundle args = new Bundle();
        args.putString(SOURCE_TYPE_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter and layout manager must exist before super.initViews() reads createAdapter() and
     * sets it on the list.
     */
    @Override
    public void initViews() {
        sourceType = getArguments().getString(SOURCE_TYPE_KEY);
        adapter = new CostDetailAdapter(hostContext);
        mRecyclerView.setLayoutManager(new RLinearLayoutManager(getContext()));
        super.initViews();
    }

    @Override
    public void initData() {
        loadCostDetails();
    }

    @Override
    public void initListeners() {
        mMultipleStatusView.setOnRetryClickListener(retryListener);
    }

    /**
     * The base class calls this for each next page and for each footer retry.
     */
    public void loadData() {
        loadCostDetails();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_multiplecostlog;
    }

    /**
     * Offline, the no-network view is shown after one second and nothing is requested. The delayed
     * task checks for a view field that has been set to null in the meantime.
     */
    public void loadCostDetails() {
        if (!NetworkUtils.isNetworkConnected(hostContext)) {
            mMultipleStatusView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mMultipleStatusView != null) {
                        mMultipleStatusView.showNoNetwork();
                    }
                }
            }, 1000);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        params.put("type", sourceType);
        params.put("page", String.valueOf(currentPage));

        // The subscription is kept so that onDestroyView can cancel a request that is still in
        // flight.
        mSubscription = ApiManager.getInstance(activity).apiService.getRewardLog(SignUtils.sign(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseEntity<RewardLogEntity>>() {
                    @Override
                    public void onNext(BaseEntity<RewardLogEntity> entity) {
                        if (entity.code == 0) {
                            // An empty page throws. RxJava passes that exception to onError, so
                            // currentPage does not advance and onCompleted does not run.
                            if (entity.data == null || entity.data.reward_log.size() == 0) {
                                throw new EmptyException();
                            }
                            adapter.addEntities(entity.data.reward_log);
                            // A total_page of 0 counts as 1. Example: with total_page 3, loading
                            // page 3 leaves currentPage at 4, so the next end-of-list scroll shows
                            // the end footer.
                            totalPages = entity.data.total_page == 0 ? 1 : entity.data.total_page;
                            currentPage++;
                            // Setting the footer to Normal lifts the base class guard that ignores
                            // scrolls while the footer shows Loading.
                            LoadMoreHelper.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        } else if (entity.code == 142) {
                            app.logout();
                            ToastUtils.showToast(activity, entity.message);
                        } else {
                            // Clicking this footer reloads the same page through
                            // retryClickListener.
                            LoadMoreHelper.setFooterViewState(activity, mRecyclerView, 10, LoadingFooter.State.NetWorkError, retryClickListener);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (mMultipleStatusView.getViewStatus() != 0)
                            mMultipleStatusView.showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // Only the exact message "data empty" shows the empty view; every
                            // other failure shows the error view.
                            if ("data empty".equals(e.getMessage())) {
                                mMultipleStatusView.showEmpty();
                            } else {
                                mMultipleStatusView.showError();
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops later callbacks from reaching the destroyed views.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Full-screen retry: shows the loading view first, then reloads the current page.
     */
    private final View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mMultipleStatusView.showLoading();
            loadData();
        }
    };
}
