/*
 * Shows the user's cash-out records page by page, starting at page 1 and requesting the next page
 * when the last row comes into view. currentPage is the next page to fetch, totalPage comes from
 * each reply, and the loading flag blocks a second request while one is in flight. Empty, error
 * and no-network states are shown only while the list has no rows.
 */
package com.ly.taotoutiao.view.activity.cashout;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.cashout.TxRecordListEntity;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.adapter.cashout.TXRecordAdapter;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提现记录：分页加载，滑到底部时加载下一页
 */
public class TXRecordActivity extends BaseActivity {

    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    TXRecordAdapter adapter;
    /**
     * The next page to request, not the last one shown; it advances only after a successful reply.
     */
    int currentPage = 1;
    /**
     * Starts at 1 so that page 1 can be fetched before the real count is known.
     */
    int totalPage = 1;
    /**
     * Set in loadData and cleared in both reply callbacks; while it is true, scrolling starts no
     * request.
     */
    boolean loading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tx_record;
    }

    @Override
    public String getActivityTitle() {
        return "提现记录";
    }

    @Override
    public void initViews() {
        adapter = new TXRecordAdapter();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // For example, totalPage 3 with currentPage 4 after three pages stops further
                // loads. With an empty adapter the last visible position -1 is still >= -1, so
                // this check passes.
                if (!loading && currentPage <= totalPage
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadData();
                }
            }
        });
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultipleStatusView.showLoading();
                loadData();
            }
        });
        mMultipleStatusView.showLoading();
    }

    @Override
    public void loadData() {
        // Without a connection no request is made and loading stays false, so a later scroll can
        // try again.
        if (!NetworkUtils.isNetworkConnected(this)) {
            if (adapter.getItemCount() == 0) mMultipleStatusView.showNoNetwork();
            return;
        }
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        params.put("page", String.valueOf(currentPage));
        ApiManager.getInstance(this).apiService.getTxRecordList(SignUtils.sign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<TxRecordListEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        // If rows are already shown, a failure keeps the list and shows nothing.
                        // currentPage is unchanged, so the same page is requested again.
                        if (adapter.getItemCount() == 0) mMultipleStatusView.showError();
                    }

                    @Override
                    public void onNext(BaseEntity<TxRecordListEntity> entity) {
                        loading = false;
                        // Server time is recorded before the code is checked, so failed replies
                        // also update it.
                        app.setServerTime(entity.server_time);
                        // A non-zero code or missing data is shown as a toast, and currentPage
                        // does not advance.
                        if (entity.code != 0 || entity.data == null) {
                            ToastUtils.show(TXRecordActivity.this, entity.message);
                            if (adapter.getItemCount() == 0) mMultipleStatusView.showError();
                            return;
                        }
                        // totalPage is refreshed from every successful reply, so a changing total
                        // is followed.
                        totalPage = entity.data.total_page;
                        // For example, after page 1 with total_page 1, currentPage becomes 2 and
                        // the scroll check 2 <= 1 fails, which ends paging.
                        currentPage++;
                        adapter.addRecords(entity.data.list);
                        // An empty first page switches to the empty state; any rows switch to
                        // content.
                        if (adapter.getItemCount() == 0) {
                            mMultipleStatusView.showEmpty();
                        } else {
                            mMultipleStatusView.showContent();
                        }
                    }
                });
    }
}
