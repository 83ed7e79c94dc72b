/*
 * Lists the user's reward log page by page. BaseActivity's onCreate calls initView, which builds
 * the adapter before the base class wraps it, then initData, which shows the loading state and
 * requests page 1; later pages come from the base scroll listener through onLoadMore. loadPage is
 * the only requester: the loading flag drops overlapping calls, and each response updates the
 * status view, the adapter, mCurrentPage, mTotalPage and the footer.
 */
package com.ly.taotoutiao.view.activity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.rewardlog.RewardLogEntity;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.adapter.CostDetailAdapter;
import com.ly.taotoutiao.widget.RLinearLayoutManager;
import com.ly.taotoutiao.widget.loadrecycleview.LoadMoreHelper;
import com.ly.taotoutiao.widget.loadrecycleview.widget.LoadingFooter;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 阅读/视频收益明细: the user's reward log for the TYPE extra ("news" or "video"), a page at a time
 * from the backend's getRewardLog.
 */
public class ReadIncomeDdetailActivity extends BaseLoadMoreActivity {

    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mMultipleStatusView;

    private CostDetailAdapter adapter;
    private String type;
    /**
     * True while a request is in flight; cleared in both onNext and onError so the next scroll can
     * ask again.
     */
    private boolean loading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_income_detail;
    }

    @Override
    public String getTitleText() {
        // Reads the intent directly because BaseActivity.onCreate asks for the title before
        // initView sets type.
        return getString(TextUtils.equals("video", getIntent().getStringExtra("TYPE")) ? R.string.video_reward : R.string.read_reward);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void initView() {
        // The adapter must exist before super.initView, which reads getAdapter() to wrap it.
        type = getIntent().getStringExtra("TYPE");
        adapter = new CostDetailAdapter(this);
        mRecyclerView.setLayoutManager(new RLinearLayoutManager(this));
        super.initView();
    }

    @Override
    public void initData() {
        mMultipleStatusView.showLoading();
        loadPage();
    }

    @Override
    public void onLoadMore() {
        loadPage();
    }

    private void loadPage() {
        if (loading) {
            return;
        }
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        params.put("type", type);
        // mCurrentPage is the page to fetch next; it moves on only after a successful response.
        params.put("page", String.valueOf(mCurrentPage));
        ApiManager.getInstance(this).apiService.getRewardLog(SignUtils.sign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<RewardLogEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        // A failed first page replaces the whole screen; a later page only shows
                        // an error footer, and mCurrentPage is unchanged, so the same page is
                        // requested again.
                        if (mCurrentPage == 1) {
                            mMultipleStatusView.showNoNetwork();
                        } else {
                            LoadMoreHelper.setFooterViewState(mRecyclerView, LoadingFooter.State.NetWorkError);
                        }
                    }

                    @Override
                    public void onNext(BaseEntity<RewardLogEntity> entity) {
                        loading = false;
                        if (entity.code == 0 && entity.data != null) {
                            // A successful but empty first page shows the empty state and leaves
                            // the counters alone.
                            if (mCurrentPage == 1 && (entity.data.reward_log == null || entity.data.reward_log.isEmpty())) {
                                mMultipleStatusView.showEmpty();
                                return;
                            }
                            mMultipleStatusView.showContent();
                            adapter.addEntities(entity.data.reward_log);
                            // Clamped to 1 so a total of 0 still counts as one page.
                            mTotalPage = Math.max(1, entity.data.total_page);
                            mCurrentPage++;
                            // With total_page 3, the third success sets mCurrentPage to 4, which
                            // is past 3, so the footer shows the end.
                            LoadMoreHelper.setFooterViewState(mRecyclerView, mCurrentPage > mTotalPage
                                    ? LoadingFooter.State.TheEnd : LoadingFooter.State.Normal);
                        } else if (entity.code == 142) {
                            app.logout();
                            ToastUtils.show(ReadIncomeDdetailActivity.this, entity.message);
                            finish();
                        } else {
                            // Any other code replaces the whole list with the error state, even on
                            // a later page.
                            mMultipleStatusView.showError();
                        }
                    }
                });
    }
}
