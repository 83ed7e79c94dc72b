/*
 * Loads the first page of the income ranking using the user's token. It shows a header line with
 * the user's own rank and total income, and a ListView of members drawn by RankAdapter. The status
 * view moves from loading to content, empty or error depending on the reply, and its retry button
 * repeats the request. members is the store shared between the reply handler and the adapter.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.ranklist.MemberEntity;
import com.ly.taotoutiao.model.ranklist.RankMemberListEntity;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收入排行榜：我的名次与累计收入，以及按累计收入排列的用户
 */
public class PaiHangActivity extends BaseActivity {

    @BindView(R.id.tv_my_rank)
    TextView tvMyRank;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.list_rank)
    ListView listRank;

    /**
     * Cleared and refilled on each successful reply; the adapter reads it directly.
     */
    final List<MemberEntity> members = new ArrayList<>();
    RankAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_paihang;
    }

    @Override
    public String getActivityTitle() {
        return "收入排行榜";
    }

    @Override
    public void initViews() {
        adapter = new RankAdapter();
        listRank.setAdapter(adapter);
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // Shows the loading page on every call, including retries.
        mMultipleStatusView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        // Only page 1 is ever requested; no further pages are loaded.
        params.put("page", "1");
        // The signed params go out on an IO thread, and replies are handled on the main thread.
        ApiManager.getInstance(this).apiService.getRankList(SignUtils.sign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<RankMemberListEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure shows the error page, and the list keeps any earlier
                        // members.
                        mMultipleStatusView.showError();
                    }

                    @Override
                    public void onNext(BaseEntity<RankMemberListEntity> entity) {
                        app.setServerTime(entity.server_time);
                        // A nonzero code or missing data is treated the same as a network failure.
                        if (entity.code != 0 || entity.data == null) {
                            mMultipleStatusView.showError();
                            return;
                        }
                        // Example: index 12 and total 3.5 give 我的排名：12    累计收入：3.50元, and the
                        // decimal mark follows the device locale. %d needs an integer field and
                        // %.2f a floating-point one.
                        tvMyRank.setText(String.format(Locale.getDefault(), "我的排名：%d    累计收入：%.2f元",
                                entity.data.my_order_index, entity.data.my_total_cash));
                        members.clear();
                        // A null rankList counts as an empty list, which shows the empty page.
                        if (entity.data.rankList != null) members.addAll(entity.data.rankList);
                        adapter.notifyDataSetChanged();
                        if (members.isEmpty()) {
                            mMultipleStatusView.showEmpty();
                        } else {
                            mMultipleStatusView.showContent();
                        }
                    }
                });
    }

    class RankAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return members.size();
        }

        @Override
        public MemberEntity getItem(int position) {
            return members.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and every text is set again below.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank, parent, false);
            // The rank text is position plus one, so the first row shows 1 and the order is the
            // server's. Cash is shown with two decimals.
            MemberEntity member = members.get(position);
            ((TextView) view.findViewById(R.id.tv_rank_index)).setText(String.valueOf(position + 1));
            ((TextView) view.findViewById(R.id.tv_rank_name)).setText(member.nick_name);
            ((TextView) view.findViewById(R.id.tv_rank_cash)).setText(
                    String.format(Locale.getDefault(), "%.2f元", member.total_cash));
            return view;
        }
    }
}
