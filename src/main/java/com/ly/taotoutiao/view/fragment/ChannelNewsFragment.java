/*
 * Shows one news channel as a paged, pull-to-refresh list and handles taps on news, ads and hot
 * words. The lazy base runs initViews, initListeners and then initData, which reads the channel
 * argument and starts the first load through onVisibleChanged(true). loadNews sends the paging
 * cursors minBehotTime, maxBehotTime, rowKey and pageNo to NewsLoader. Its callback prepends or
 * appends items, moves the cursors forward and updates the status view and the footer. The loading
 * flag is checked by loadMore and onVisibleChanged, so neither starts a request while one is
 * pending.
 */
package com.ly.taotoutiao.view.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.callback.HotWordViewCallback;
import com.ly.taotoutiao.callback.NewsItemCallback;
import com.ly.taotoutiao.callback.ResultListener;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.HotWordEntity;
import com.ly.taotoutiao.model.HotWordsRewardEntity;
import com.ly.taotoutiao.model.eventbus.NewsEntityEvent;
import com.ly.taotoutiao.model.eventbus.UserInfoUpdate;
import com.ly.taotoutiao.model.initsetting.SwitchInfoEntity;
import com.ly.taotoutiao.model.news.CategoryEntity;
import com.ly.taotoutiao.model.news.News;
import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.news.NewsLoader;
import com.ly.taotoutiao.news.callback.DataCallback;
import com.ly.taotoutiao.utils.AdRedPacketUtils;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.NewsDetialTempActivity;
import com.ly.taotoutiao.view.adapter.news.ChannlAdapter;
import com.ly.taotoutiao.widget.BalanceRewardToast;
import com.ly.taotoutiao.widget.CoinRewardToast;
import com.ly.taotoutiao.widget.RLinearLayoutManager;
import com.ly.taotoutiao.widget.loadrecycleview.LoadMoreHelper;
import com.ly.taotoutiao.widget.loadrecycleview.widget.LoadingFooter;
import com.ly.taotoutiao.widget.refreshRecycleview.PullToRefreshView;
import com.ly.taotoutiao.widget.refreshRecycleview.loadingview.RefreshLayout;
import com.sdk.searchsdk.SearchActivity;
import com.sdk.searchsdk.SearchResultActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 该类功能：新闻频道fragment
 */
public class ChannelNewsFragment extends LazyBaseLoadMoreFragment implements ResultListener,HotWordViewCallback, NewsItemCallback{
    public static final String TAG = "ChannelNewsFragment";
    public static final String KEY_IS_DISPLAYED = "IS_DISPLAYED";
    public static final String KEY_CHANNEL_ENTITY = "CHANNEL_ENTITY";

    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.mPullToRefreshView)
    PullToRefreshView mPullToRefreshView;
    @BindView(R.id.tv_news_refresh)
    TextView tvNewsRefresh;
    @BindView(R.id.ll_default_list)
    LinearLayout llDefaultList;

    /**
     * Start key taken from the last item of a page whose news_source is 0. It is null until such a
     * page arrives and is sent as the rowkey parameter.
     */
    private String rowKey;
    /**
     * minBehotTime only grows, through Math.max on refresh. maxBehotTime takes the first page's
     * last time, then only shrinks, through Math.min.
     */
    private long minBehotTime;
    private long maxBehotTime;
    private SwitchInfoEntity switchInfo;
    /**
     * True from the moment a request is sent until its callback runs. It stays false when loadNews
     * returns early because there is no network.
     */
    private boolean loading = false;
    CategoryEntity channel = null;
    ChannlAdapter adapter;
    RefreshLayout refreshLayout;
    RLinearLayoutManager layoutManager;
    /**
     * Page number sent with each request. onVisibleChanged resets it to 1, and it goes up after
     * every successful response, empty or not.
     */
    private int pageNo = 1 ;
    private AlphaAnimation tipFadeOutAnim = null;
    private AlphaAnimation tipFadeInAnim = null;

    public static ChannelNewsFragment newInstance(CategoryEntity channel) {
        ChannelNewsFragment newsFragment = new ChannelNewsFragment();
        Bundle bundle = new Bundle();
        // The channel travels in the arguments Bundle, so initData can read it again under
        // KEY_CHANNEL_ENTITY.
        bundle.putParcelable(KEY_CHANNEL_ENTITY, channel);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channlnews;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void loadMore() {
        // Called from the base scroll and retry listeners. It is skipped while a request is
        // pending, and it always loads as an append.
        if (!loading) {
            loadNews(false);
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // The first load, retry and pull-to-refresh all come through here with true. While a
        // request is pending the whole call is ignored.
        if (!loading) {
            // The refresh asks for page 1. On success pageNo becomes 2, so the next loadMore asks
            // for page 2.
            pageNo = 1;
            if(visible){
                mPullToRefreshView.setRefreshing(true);
            }
            // The cast relies on initViews having installed an RLinearLayoutManager, which happens
            // before initData runs.
            if (((RLinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() != 0) {
                mRecyclerView.scrollToPosition(0);
            }
            // With visible false the load is an append (isRefresh "1") that still starts at page
            // 1.
            loadNews(visible);
        }
    }

    @Override
    public void initData() {
        // EventBus throws if the same subscriber is registered twice, so this check protects
        // against initData running again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        channel = getArguments().getParcelable(KEY_CHANNEL_ENTITY);
        onVisibleChanged(true);

    }


    @Override
    public void initViews() {
        switchInfo = app.getSwitchInfo();
        // Missing switch info turns ads on by default. The adapter must exist before
        // super.initViews(), which wraps whatever getAdapter() returns at that moment.
        adapter = new ChannlAdapter(context,switchInfo == null ? true : switchInfo.ads);
        // The second flag is true only when user info exists and its token is non-null.
        adapter.setAdFlags(switchInfo == null ? true : switchInfo.ads, !(app.getUserInfo() == null || app.getUserInfo().getToken() == null));
        layoutManager = new RLinearLayoutManager(getContext());
        // The layout manager is set before super.initViews() attaches the wrapper adapter and the
        // scroll listener.
        mRecyclerView.setLayoutManager(layoutManager);
        super.initViews();
        refreshLayout = new RefreshLayout(context);
        mPullToRefreshView.setRefreshView(refreshLayout);
        adapter.setNewsClickListener(this);
        adapter.setAdClickListener(this);
        adapter.setHotWordListener(this);
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                onVisibleChanged(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adapter != null){
            // The ad flags are recomputed on each resume so that a login or logout since the last
            // visit is reflected. switchInfo is still the value read in initViews.
            adapter.setAdFlags(switchInfo == null ? true : switchInfo.ads, !(app.getUserInfo() == null || app.getUserInfo().getToken() == null));
        }
    }

    @Override
    public void initListeners() {
        mPullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onVisibleChanged(true);
            }
        });
    }

    public void loadNews(final boolean refresh) {
        // Without a network nothing is sent and loading stays false. The delayed showRefreshing
        // call hides the pull spinner with no tip.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            multipleStatusView.showNoNetwork();
            showRefreshing(false, 0);
            return;
        }
        loading = true;

        Map<String, String> params = new HashMap<>();
        params.put("min_behot_time", String.valueOf(minBehotTime));
        params.put("max_behot_time", String.valueOf(maxBehotTime));
        // A refresh sends "0" and an append sends "1".
        params.put("isRefresh", refresh ? "0" : "1");
        params.put("rowkey", rowKey);
        params.put("pageNo", String.valueOf(pageNo));

        NewsLoader.getInstance(activity).loadNews(channel.detail, params, 0, new DataCallback() {

            @Override
            public void onSuccess(List<Object> newsEntityList, boolean fromCache, int response) {
                // An empty list skips the cursor updates. loading was cleared first, so later
                // loads still run.
                try {
                    loading = false;
                    if (refresh) {
                        // The spinner hides 900 ms later. When the list is non-empty, a tip shows
                        // the item count.
                        showRefreshing(false, newsEntityList.size());
                        adapter.prependNews(newsEntityList, fromCache, response);
                        if (!newsEntityList.isEmpty()) {
                            News newsEntity = (News) newsEntityList.get(0);
                            // minBehotTime keeps the newest first-item time seen on refresh.
                            // Starting from 1000, a first item at 1800 makes it 1800, while one at
                            // 900 leaves it at 1000.
                            if (newsEntity.news_source == 1)
                                minBehotTime = Math.max(minBehotTime, newsEntity.today_behot_time);
                        }
                    } else {
                        adapter.appendNews(newsEntityList, fromCache, response);
                    }
                    // A page is counted even when the list is empty.
                    pageNo ++;
                    if (!newsEntityList.isEmpty()) {
                        // The last item sets the backward cursor. For news_source 1 it moves
                        // maxBehotTime: 0 counts as unset, so 0 then 1500 gives 1500, and 1200
                        // after that gives 1200. For news_source 0 its east_startkey is stored as
                        // rowKey.
                        News newsEntity = (News) newsEntityList.get(newsEntityList.size() - 1);
                        if (newsEntity.news_source == 1) {
                            maxBehotTime = maxBehotTime == 0 ? newsEntity.today_behot_time : Math.min(maxBehotTime, newsEntity.today_behot_time);
                        } else if (newsEntity.news_source == 0) {
                            rowKey = newsEntity.east_startkey;
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as a ClassCastException from the News casts, is printed,
                    // and the footer and status updates below still run.
                    e.printStackTrace();
                }
                // Moving the footer out of Loading lets the scroll listener request the next page.
                LoadMoreHelper.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                if (multipleStatusView.getViewStatus() != 0) {
                    multipleStatusView.showContent();
                }
            }

            @Override
            public void onFailure(String error) {
                loading = false;
                showRefreshing(false, 0);
                // The empty state replaces only an empty list, and not while the status view
                // reports status 2; items already shown stay visible.
                if (adapter.getItemCount() == 0 && multipleStatusView.getViewStatus() != 2) {
                    multipleStatusView.showEmpty();
                }
            }
        });
    }

    public void showRecommendTip(int size) {
        // The tip fades in over 1000 ms. It is hidden 1200 ms after being posted and then fades
        // out over 1000 ms.
        tvNewsRefresh.setVisibility(View.VISIBLE);
        fadeIn(tvNewsRefresh, 1000);
        tvNewsRefresh.setText(String.format("已为您推荐%d条内容", size));
        tvNewsRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvNewsRefresh.setVisibility(View.GONE);
                fadeOut(tvNewsRefresh, 1000);
            }
        }, 1200);
    }

    @Override
    public void onNewsAction(int position, News news) {
        // Opens the detail screen with a Bundle nested under the NEWSENTITY extra. The Bundle
        // holds the position as a string, the first cover image src or an empty string, the News
        // itself and the channel desc. The item is then marked clicked so the adapter can redraw
        // it.
        Intent intent = new Intent(activity, NewsDetialTempActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("NEWS_ENTITY_POSITION", String.valueOf(position));
        bundle.putString("UMIMAGE", news.cover_image_list != null && news.cover_image_list.size() != 0 ? news.cover_image_list.get(0).src : "");
        bundle.putParcelable("NEWS_URL_KEY", news);
        bundle.putString("NEWS_ENTITY_CATEGORY_KEY", channel.desc);
        intent.putExtra("NEWSENTITY", bundle);
        startActivity(intent);
        news.isClick = true;
        adapter.updateNewsClicked(position, news);
    }

    /**
     * 显示刷新动画，模拟刷新
     *
     * @param refresh     是否显示下拉刷新
     * @param recommendSize 刷新完成提示
     */
    private void showRefreshing(final boolean refresh, final int recommendSize) {

        // ButterKnife's unbind sets this field to null, so a late call does nothing.
        if (mPullToRefreshView == null) return;

        // The 900 ms delay keeps the spinner visible for that long after the response arrives.
        mPullToRefreshView.postDelayed(new Runnable() {
            public void run() {
                mPullToRefreshView.setRefreshing(refresh);
                if (recommendSize != 0)
                    showRecommendTip(recommendSize);
            }
        }, 900);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewsEntityEvent event) {
        // This runs on the main thread, so the adapter is updated directly with the event's
        // position and News.
        adapter.updateNewsClicked(event.position, event.newsEntity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the guarded register in initData.
        EventBus.getDefault().unregister(this);
        if(viewRef2 != null){
            // Walks the fragment_layout subtree of the cached root to clear backgrounds and
            // children.
            View root = viewRef2.get().findViewById(R.id.fragment_layout);
            recycleViewTree(root);
        }
    }

    private void recycleViewTree(View view) {
        // Clearing the callback stops the background drawable from holding a reference to this
        // view.
        Drawable d = view.getBackground();
        if (d != null)
            d.setCallback(null);
        // AdapterView throws on removeAllViews, so its subtree is left alone. For other groups the
        // children are visited first, because removeAllViews leaves nothing to visit.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                recycleViewTree(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    public void onResult2(boolean success, int id, String url) {
        // Without a login token no reward is scheduled.
        if(TextUtils.isEmpty(app.getToken())){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        // The ad id and the platform url from the callback become the type and platform
        // parameters.
        params.put("type", String.valueOf(id));
        params.put("platform", url);
        AdRedPacketUtils.scheduleRedPacketReward(activity, success, params);
    }

    //热词点击的item
    @Override
    public void onHotWordClick(HotWordEntity entity) {
        // Launches search results with the hot word's url, word, platform, key and attribute,
        // flagged for a reward, and then records an analytics event.
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra("HAS_REWARD", true);
        intent.putExtra("REQUEST_URL", entity.getUrl());
        intent.putExtra("WORDS", entity.getWord());
        intent.putExtra("PALTFORM", entity.getPlatform());
        intent.putExtra("PKEY", entity.getPkey());
        intent.putExtra("ATTRIBUTE", entity.getAttribute());
        startActivity(intent);
        MobclickAgent.onEvent(context,"xinxiliurecidianji");
    }
    //打开搜索页
    @Override
    public void onLoading() {
        startActivity(new Intent(activity, SearchActivity.class));
    }
    //热词赚金币
    @Override
    public void onLoadFinished() {
        // Without a token the reward request is skipped entirely.
        if (TextUtils.isEmpty(app.getToken())) {
            return;
        }
        MobclickAgent.onEvent(context,"xinxiliurecijinbi");
        StringBuffer sb = new StringBuffer();
        // The token is sent as a single token=value string.
        sb.append("token=").append(app.getToken());
        ApiManager manager = ApiManager.getInstance(activity);
        // The request runs on an io thread and its result arrives on the main thread, so the
        // toasts and user updates below run on the UI thread.
        manager.apiService.getHotWordsReward(sb.toString()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                onRewardResult((BaseEntity<HotWordsRewardEntity>) o);
            }

            public void onRewardResult(BaseEntity<HotWordsRewardEntity> t) {
                // Code 0 with data whose take_time is 0 grants the reward. Code 0 in any other
                // case means today's reward is used up. Any other code shows the server message
                // and logs out.
                if (t.code == 0) {
                    if (t.data != null && t.data.take_time == 0) {
                        UserEntity user = app.getUserInfo();
                        HotWordsRewardEntity redPacket = t.data;
                        if (TextUtils.equals("coin", redPacket.reward_type)) {
                            // The reward is truncated to int for coins: a reward of 5.9 shows and
                            // adds 5, so 100 coins become 105.
                            CoinRewardToast coin = CoinRewardToast.make(activity, (int) redPacket.reward,
                                    1, activity.getString(R.string.hot_word_reward));
                            coin.setGravity(Gravity.CENTER, 0, 0);
                            coin.show();
                            user.setCoin(user.getCoin() + (int) redPacket.reward);
                        } else {
                            BalanceRewardToast balance = BalanceRewardToast.make(activity, String.valueOf(redPacket.reward),
                                    1, activity.getString(R.string.hot_word_reward));
                            balance.setGravity(Gravity.CENTER, 0, 0);
                            balance.show();
                            user.setBalance(user.getBalance() + redPacket.reward);
                        }
                        // The updated user is saved, and a UserInfoUpdate tagged "coin" or "cash"
                        // is posted for subscribers.
                        DataManager.getInstance(activity).saveUser(user);
                        EventBus.getDefault().post(
                                new UserInfoUpdate(true, TextUtils.equals("coin", redPacket.reward_type) ? "coin" : "cash"));
                    }else{
                            ToastUtils.show(activity, "今天的热词奖励已经领完了");
                            // Stores a preference flag marking today's search reward as used up.
                            SpUtils.put(activity,"TODAY_SEARCH_REWARD_OVER",true);
                    }
                } else {
                    ToastUtils.show(activity, t.message);
                    app.logout();
                }
            }
        });
    }



    private void fadeOut(View view, int duration) {
        if(view != null && duration >= 0){
            // The previous fade-out is cancelled before a new one starts, and fillAfter keeps the
            // final alpha after the animation ends. A null view or a negative duration is ignored.
            if(tipFadeOutAnim != null){
                tipFadeOutAnim.cancel();
            }
            tipFadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
            tipFadeOutAnim.setDuration(duration);
            tipFadeOutAnim.setFillAfter(true);
            view.startAnimation(tipFadeOutAnim);
        }
    }

    private void fadeIn(View view, int duration) {
        if(view != null && duration >= 0){
            // Works the same way as fadeOut but goes from alpha 0 to 1.
            if(tipFadeInAnim != null){
                tipFadeInAnim.cancel();
            }
            tipFadeInAnim = new AlphaAnimation(0.0f, 1.0f);
            tipFadeInAnim.setDuration(duration);
            tipFadeInAnim.setFillAfter(true);
            view.startAnimation(tipFadeInAnim);
        }
    }


}
