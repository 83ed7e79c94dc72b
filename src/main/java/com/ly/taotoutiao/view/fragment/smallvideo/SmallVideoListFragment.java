/*
 * Shows a two-column grid of short videos fetched from the video-news API in pages of 16, with
 * pull-to-refresh, load-more, and loading, empty, error and no-network panels that take the list's
 * place. initData reads the list source setting and ad interval, waits for the ad manager's init
 * callback, then issues the first refresh. requestVideoList is the one request path shared by
 * pull-to-refresh, load-more and the retry panels, and the loading flag keeps it to one request at
 * a time. Tapping a video hands the list through SmallVideoListEntity to the player activity,
 * whose result scrolls the grid back to a video; collect events and a like deferred by login
 * update items in place.
 */
package com.ly.taotoutiao.view.fragment.smallvideo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.ToastUtils;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.ad.AdManager;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.event.VideoCollectEvent;
import com.ly.taotoutiao.callback.ThrottledClickListener;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.initsetting.SourceSettingEntity;
import com.ly.taotoutiao.model.smallvideo.SmallVideoListEntity;
import com.ly.taotoutiao.model.smallvideo.VideoEntity;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.PermissionUtils;
import com.ly.taotoutiao.utils.ScreenUtils;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.SourceSettingManager;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.ReadIncomeDdetailActivity;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;
import com.ly.taotoutiao.view.activity.smallvideo.SmallVideoActivity;
import com.ly.taotoutiao.view.adapter.smallvideo.SmallVideoListAdapter;
import com.ly.taotoutiao.view.fragment.LazyBaseLoadMoreFragment;
import com.ly.taotoutiao.widget.GridSpacingItemDecoration;
import com.ly.taotoutiao.widget.loadrecycleview.LoadMoreHelper;
import com.ly.taotoutiao.widget.loadrecycleview.LoadMoreWrapperAdapter;
import com.ly.taotoutiao.widget.loadrecycleview.WrapperSpanSizeLookup;
import com.ly.taotoutiao.widget.loadrecycleview.widget.LoadingFooter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

/**
 * Registers itself as the adapter's VideoActionListener in initViews, so item taps and login
 * prompts from the grid arrive here.
 */
public class SmallVideoListFragment extends LazyBaseLoadMoreFragment implements View.OnClickListener, FragmentBackHandler, SmallVideoListAdapter.VideoActionListener {

    private static final String TAG = "SmallVideoListFragment";

    @BindView(R.id.empty_small_video)
    View emptySmallVideo;
    @BindView(R.id.status_bar)
    View statusBar;

    @BindView(R.id.mPullToRefreshView)
    SwipeRefreshLayout mPullToRefreshView;

    @BindView(R.id.no_network_small_video)
    View noNetworkSmallVideo;
    @BindView(R.id.error_small_video)
    View errorSmallVideo;
    @BindView(R.id.loading_small_video)
    View loadingSmallVideo;
    @BindView(R.id.tv_refresh_hint)
    TextView tvRefreshHint;

    /**
     * Set when a logged-out user is sent to log in; onVisibleLoad consumes it on a later resume
     * while logged in and clears it, so the deferred action runs at most once.
     */
    boolean pendingVisibleLoad;
    /**
     * Video kept across the login round trip for onVisibleLoad; the share listener also reports
     * its id.
     */
    VideoEntity currentVideo;
    /**
     * First setting of list type 4; its access token and sign go into every request, and its
     * is_add_ad value sets addAd.
     */
    SourceSettingEntity sourceSetting;
    /**
     * True only when is_add_ad is 1; passed with adInterval to the adapter with every page.
     */
    private boolean addAd;
    /**
     * Stays 0 unless the ad style is 2 or 3, in which case initData reads it from preferences for
     * that style.
     */
    private int adInterval;
    /**
     * The player activity is started with this code; onActivityResult acts only on it paired with
     * result code 102.
     */
    private static final int REQUEST_CODE_VIDEO = 101;

    private GridLayoutManager layoutManager;

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    private SmallVideoListAdapter adapter;

    /**
     * Kept so each new fade can cancel the previous animation of the same direction before
     * starting.
     */
    private AlphaAnimation fadeOutAnimation = null;
    private AlphaAnimation fadeInAnimation = null;
    /**
     * True while a request is in flight; requestVideoList returns at once while set, so a
     * load-more arriving during a refresh starts no second request. It is cleared on the
     * no-network return and in both onError and onNext.
     */
    private boolean loading;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_small_video_list;
    }

    @Override
    public void initViews() {
        // Sizes the placeholder view to the status bar height so the content sits below it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(mActivity);
        statusBar.setLayoutParams(layoutParams);

        // The adapter starts with no data; the first refresh fills it.
        adapter = new SmallVideoListAdapter(null);
        adapter.setVideoActionListener(this);
        layoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        // getAdapter() returns the adapter field, so the adapter is created before this call.
        super.initViews();
        // This reads the adapter present after super.initView() and casts it to LoadMoreWrapperAdapter, so
        // it must follow that call.
        layoutManager.setSpanSizeLookup(new WrapperSpanSizeLookup((LoadMoreWrapperAdapter) mRecyclerView.getAdapter(), layoutManager.getSpanCount()));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 8, false));
        mRecyclerView.setItemViewCacheSize(5);
        mPullToRefreshView.setColorSchemeColors(Color.parseColor("#FA6B24"));
        // Each pull logs an analytics event and requests a fresh page with refresh set.
        mPullToRefreshView.setOnRefreshListener(this::onPullRefresh);
    }

    /**
     * Records the pull-to-refresh event with both analytics services, then requests a page as a
     * refresh.
     */
    private void onPullRefresh() {
        MobclickAgent.onEvent(mContext, "splbxlsx");
        StatService.onEvent(mContext, "splbxlsx", "baidu");
        requestVideoList(true);
    }

    public boolean isLazyLoadEnabled() {
        return true;
    }


    /**
     * Load-more hook of the base fragment: records its own event and requests a page that is
     * appended rather than replacing the list.
     */
    @Override
    public void loadMore() {
        MobclickAgent.onEvent(mContext, "splbslsx");
        StatService.onEvent(mContext, "splbslsx", "baidu");
        requestVideoList(false);
    }

    /**
     * 延迟刷新结束
     */
    public void scheduleRefreshResult(int count) {
        // The field is null once the binding clears it, so a response arriving after the view is
        // gone posts nothing; otherwise every result stops the spinner 1000 ms after it arrives.
        if (mPullToRefreshView == null) {
            return;
        }
        mPullToRefreshView.postDelayed(() -> {
            showRefreshResult(count);
        }, 1000);
    }

    /**
     * The spinner always stops; the banner only shows for a nonzero count, e.g. 16 after a full
     * refresh page, fading in over 1000 ms and being hidden 1500 ms after it was shown.
     */
    private void showRefreshResult(int count) {
        mPullToRefreshView.setRefreshing(false);
        if (count != 0) {
            tvRefreshHint.setVisibility(View.VISIBLE);
            fadeInView(tvRefreshHint, 1000);
            tvRefreshHint.setText(String.format("已为您更新%d条小视频", count));
            tvRefreshHint.postDelayed(this::hideRefreshHint, 1500);
        }
    }

    /**
     * Sets the hint GONE and then starts the fade-out on the same view.
     */
    private void hideRefreshHint() {
        tvRefreshHint.setVisibility(View.GONE);
        fadeOutView(tvRefreshHint, 1000);
    }

    /**
     * A null view or negative duration is ignored; fill-after keeps the final alpha of 0 once the
     * animation ends.
     */
    private void fadeOutView(View view, int duration) {
        if (view == null || duration < 0) {
            return;
        }
        if (fadeOutAnimation != null) {
            fadeOutAnimation.cancel();
        }
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(duration);
        fadeOutAnimation.setFillAfter(true);
        view.startAnimation(fadeOutAnimation);
    }

    /**
     * Mirrors fadeOutView, keeping alpha at 1 after the fade-in completes.
     */
    private void fadeInView(View view, int duration) {
        if (view == null || duration < 0) {
            return;
        }
        if (fadeInAnimation != null) {
            fadeInAnimation.cancel();
        }
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(duration);
        fadeInAnimation.setFillAfter(true);
        view.startAnimation(fadeInAnimation);
    }

    /**
     * Each of the five show methods leaves one of the list, loading, empty, no-network and error
     * views visible and hides the other four; the list container is null-checked since the binding
     * clears it.
     */
    public final void showContent() {
        if (mPullToRefreshView != null) {
            mPullToRefreshView.setVisibility(View.VISIBLE);
        }
        loadingSmallVideo.setVisibility(View.GONE);
        emptySmallVideo.setVisibility(View.GONE);
        noNetworkSmallVideo.setVisibility(View.GONE);
        errorSmallVideo.setVisibility(View.GONE);
    }

    /**
     * Reached only on a refresh with no network and an empty adapter.
     */
    public final void showNoNetwork() {
        if (mPullToRefreshView != null) {
            mPullToRefreshView.setVisibility(View.GONE);
        }
        loadingSmallVideo.setVisibility(View.GONE);
        emptySmallVideo.setVisibility(View.GONE);
        noNetworkSmallVideo.setVisibility(View.VISIBLE);
        errorSmallVideo.setVisibility(View.GONE);
    }

    /**
     * Shown on any request failure, including a load-more while items are already listed.
     */
    public final void showError() {
        if (mPullToRefreshView != null) {
            mPullToRefreshView.setVisibility(View.GONE);
        }
        loadingSmallVideo.setVisibility(View.GONE);
        emptySmallVideo.setVisibility(View.GONE);
        noNetworkSmallVideo.setVisibility(View.GONE);
        errorSmallVideo.setVisibility(View.VISIBLE);
    }

    /**
     * Reached only from a refresh that returned null or an empty list.
     */
    public final void showEmpty() {
        if (mPullToRefreshView != null) {
            mPullToRefreshView.setVisibility(View.GONE);
        }
        loadingSmallVideo.setVisibility(View.GONE);
        emptySmallVideo.setVisibility(View.VISIBLE);
        noNetworkSmallVideo.setVisibility(View.GONE);
        errorSmallVideo.setVisibility(View.GONE);
    }

    /**
     * Shown when a retry panel is tapped, just before the new refresh request.
     */
    public final void showLoading() {
        if (mPullToRefreshView != null) {
            mPullToRefreshView.setVisibility(View.GONE);
        }
        loadingSmallVideo.setVisibility(View.VISIBLE);
        emptySmallVideo.setVisibility(View.GONE);
        noNetworkSmallVideo.setVisibility(View.GONE);
        errorSmallVideo.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroyView; updateCollectionStatus receives the events.
        EventBus.getDefault().register(this);
        // Takes the first setting of list type 4; an empty result list would make get(0) throw.
        sourceSetting = DataManager.getInstance(mActivity).getNewsListSettings(4).get(0);
        addAd = sourceSetting.getIs_add_ad() == 1;
        int adSmallVideoStyle = TaoApplication.getInstance().getSmallVideoAdStyle();
        int adSmallVideoInterval;
        // Only styles 2 and 3 read an interval from preferences, defaulting to 0; any other style
        // leaves adInterval at its current value.
        switch (adSmallVideoStyle) {
            case 2:
                adSmallVideoInterval = (int) SpUtils.get(mContext, "LIST_AD_SMALL_B_INTERVAL", 0);
                adInterval = adSmallVideoInterval;
                break;
            case 3:
                adSmallVideoInterval = (int) SpUtils.get(mContext, "LIST_AD_SMALL_C_INTERVAL", 0);
                adInterval = adSmallVideoInterval;
                break;
        }
        PermissionUtils.get().requestPermissionIfNecessary(mActivity);
        adapter.setAdStyle(adSmallVideoStyle);
        // The spinner runs while ads initialize and the first response arrives.
        if (mPullToRefreshView != null) {
            mPullToRefreshView.setRefreshing(true);
        }
        // Wraps the ad manager's init callback in an Observable: loadVideos emits 0 once init
        // finishes, and the subscriber turns that emission into the first refresh.
        Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
            loadVideos(adSmallVideoStyle, subscriber);
        }).subscribe(integer -> {
            refreshOnEmit(integer);
        });
    }

    // Emits once the ads are initialized, which triggers the first list request
    private void loadVideos(int adStyle, Subscriber subscriber) {
        // Only ad styles 2 and 3 preload ads before init runs.
        if (adStyle == 3 || adStyle == 2) {
            AdManager.getInstance().preloadAds();
        }
        AdManager.getInstance().init(mActivity, () -> {
            emitZero(subscriber);
        });

    }

    /**
     * Skips the emission once the subscriber has unsubscribed; the value 0 is not used by
     * refreshOnEmit.
     */
    private static void emitZero(Subscriber subscriber) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(0);
        }
    }

    /**
     * The emitted value is ignored; every emission requests a refresh.
     */
    private void refreshOnEmit(Integer integer) {
        requestVideoList(true);
    }

    public void requestVideoList(final boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;
        // Without a network and with items already shown, only the spinner stops and the list
        // stays; with an empty list, a refresh shows the no-network panel while a load-more just
        // clears the flag.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            if (adapter != null && adapter.getItemCount() > 0) {
                mPullToRefreshView.setRefreshing(false);
                loading = false;
            } else {
                if (refresh) {
                    showNoNetwork();
                }
                loading = false;
            }
            return;
        }

        // Every request asks for 16 items and carries no page or offset, so refresh and load-more
        // send the same parameters and differ only in how the adapter takes the result.
        Map<String, String> params = new HashMap<>();
        params.put("token", sourceSetting.access.getToken());
        params.put("sign", sourceSetting.access.getSign());
        params.put("system", "1");
        params.put("limit", "16");
        params.put("status", "1");
        params.put("type", "1");
        // Member id and appid are added only for a logged-in user.
        if (mApp.isLogin()) {
            params.put("member_id", mApp.getUserInfo().user_id);
            params.put("appid", "1");
        }

        // The call runs on the io scheduler and its results are delivered on the main thread,
        // where the views are changed.
        ApiManager.getInstance(mContext).apiService.getVideoNews(params).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseEntity<List<VideoEntity>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Clears the flag, swaps the list for the error panel and stops the spinner after
                // the usual delay without a banner.
                loading = false;
                LogUtils2.error(TAG, e != null ? e.getMessage() : "");
                e.printStackTrace();
                showError();
                scheduleRefreshResult(0);
            }

            @Override
            public void onNext(BaseEntity<List<VideoEntity>> listBaseEntity) {
                loading = false;
                // A null data field and an empty list are handled alike, both through
                // showEmptyOrEnd with a zero count.
                if (listBaseEntity.data == null) {
                    showEmptyOrEnd(refresh);
                    scheduleRefreshResult(0);
                } else {
                    List<VideoEntity> list = listBaseEntity.data;
                    if (list != null && list.size() == 0) {
                        showEmptyOrEnd(refresh);
                        scheduleRefreshResult(0);
                    } else {
                        // A refresh passes the page to addVideos, releases every player and
                        // scrolls to the top, and the banner counts the page size, e.g. 16; a
                        // load-more appends the page and shows no banner.
                        if (refresh) {
                            scheduleRefreshResult(listBaseEntity.data.size());
                            adapter.addVideos(list, addAd, adInterval);
                            Jzvd.releaseAllVideos();
                            mRecyclerView.scrollToPosition(0);
                        } else {
                            scheduleRefreshResult(0);
                            adapter.appendVideos(list, addAd, adInterval);
                        }
                        // A non-empty page resets the footer to Normal, undoing a TheEnd set by an
                        // earlier empty load-more.
                        LoadMoreHelper.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                        showContent();
                    }
                }
            }
        });
    }

    /**
     * An empty page: a refresh shows the empty view, and a load-more keeps the videos and ends
     * with the footer.
     */
    private void showEmptyOrEnd(boolean refresh) {
        if (refresh) {
            showEmpty();
        } else {
            LoadMoreHelper.setFooterViewState(mRecyclerView, LoadingFooter.State.TheEnd);
        }
    }

    /**
     * Shared by the no-network, error and empty panels; a click from tv_reward_card is ignored,
     * any other shows the loading panel and refreshes, still subject to the loading flag.
     */
    ThrottledClickListener reloadListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {
            if (v.getId() == R.id.tv_reward_card) {
                return;
            }
            showLoading();
            requestVideoList(true);
        }
    };

    /**
     * Back is left to the host activity, as in SmallVideoDetailFragment.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initListeners() {
        // All three retry panels share the one throttled listener.
        noNetworkSmallVideo.setOnClickListener(reloadListener);
        errorSmallVideo.setOnClickListener(reloadListener);
        emptySmallVideo.setOnClickListener(reloadListener);
    }

    /**
     * Returns -1 with no adapter or when the lookup throws; the grid's GridLayoutManager is a
     * LinearLayoutManager subclass, so the cast holds for this list.
     */
    private int findFirstVisiblePosition(RecyclerView recyclerView) {
        if (adapter == null) {
            return -1;
        }

        int result = -1;
        try {
            result = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        } catch (Exception e) {
            LogUtils2.error(TAG, e.getMessage());
        }
        return result;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops every player and unregisters from the event bus, pairing with the register in
        // initData.
        Jzvd.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume runs onVisibleLoad, which applies a like deferred by the login screen.
        onVisibleLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onVisibleLoad() {
        LogUtils2.info(TAG, "visibleLoad");
        if (TaoApplication.getInstance().isLogin()) {
            // If the user came back without logging in, the outer check fails and the flag stays
            // set for a later resume.
            if (pendingVisibleLoad) {
                pendingVisibleLoad = false;
                if (adapter != null) {
                    adapter.setCollected(currentVideo);
                }
            }
        }
    }

    public void onInvisible() {
        LogUtils2.info(TAG,"onInvisible");
    }

    @Override
    public void onClick(View v) {
        // Only news_income_container reacts; a logged-out tap is ignored, otherwise the income
        // detail screen opens with TYPE set to video.
        if (v.getId() == R.id.news_income_container) {
            if (!mApp.isLogin()) {
                return;
            }
            MobclickAgent.onEvent(mContext, "xiaoshipinhongbaodianji");
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "video");
            openActivity(ReadIncomeDdetailActivity.class, bundle);
        }
    }

    @Override
    public void onItemClick(VideoEntity videoEntity, int position) {
        int adSmallVideoStyle =  TaoApplication.getInstance().getSmallVideoAdStyle();
        MobclickAgent.onEvent(mContext, "splbjrxq");
        StatService.onEvent(mContext, "splbjrxq", "baidu");
        Bundle bundle = new Bundle();
        // The list goes to the player through the static SmallVideoListEntity holder, not the
        // intent. Style 3 passes only the tapped video with no id or position; other styles pass
        // the whole adapter list plus the video id and position.
        if (adSmallVideoStyle == 3) {
            List<VideoEntity> list = new ArrayList<>();
            list.add(videoEntity);
            SmallVideoListEntity.setList(list);
        } else {
            List<VideoEntity> list = adapter.getData();
            SmallVideoListEntity.setList(list);
            bundle.putString("videoId", videoEntity.getId());
            bundle.putInt("pos", position);
        }
        // Started for a result so onActivityResult can scroll the grid back to a video.
        startActivityForResult(new Intent(mActivity, SmallVideoActivity.class).putExtras(bundle), REQUEST_CODE_VIDEO);
    }

    /**
     * A like tapped while logged out: the video is kept and liked once the user is back logged in.
     */
    @Override
    public void onLoginRequired(VideoEntity videoEntity) {
        currentVideo = videoEntity;
        pendingVisibleLoad = true;
        openActivity(WChatLoginActivity.class);
    }

    @Override
    public void onVideoClick(VideoEntity videoEntity) {
    }

    public void onVideoAttached(VideoEntity videoEntity) {

    }

    public void onVideoDetached(VideoEntity videoEntity) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 102 from the player is handled, and that result is read from data
        // without a null check.
        if (requestCode == REQUEST_CODE_VIDEO && resultCode == 102) {
            String videoId = data.getStringExtra("videoId");
            int position = data.getIntExtra("pos", -1);
            List<VideoEntity> videInSmallVideoPager = SmallVideoListEntity.getList();
            // A null holder or one of at most one video (as style 3 leaves it), or a holder with
            // the same videos as the grid, only scrolls; otherwise, e.g. a holder of 40 against a
            // grid of 32, the holder's list is appended through appendVideosSuper before
            // scrolling.
            if (videInSmallVideoPager == null || videInSmallVideoPager.size() <= 1) {
                scrollToVideo(videoId, position);
            } else if (isSameList(videInSmallVideoPager, adapter.getData())) {
                scrollToVideo(videoId, position);
            } else {
                adapter.appendVideosSuper(videInSmallVideoPager, false, adInterval);
                scrollToVideo(videoId, position);
            }
        }
    }

    /**
     * Delivered on the main thread; events without a video are ignored, and every position whose
     * id matches is notified with the event's video as the payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCollectionStatus(VideoCollectEvent videoEntity) {
        if (videoEntity == null || videoEntity.getVideo() == null) {
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            VideoEntity singleVideo = adapter.getData().get(i);
            if (TextUtils.equals(videoEntity.getVideo().getId(), singleVideo.getId())) {
                adapter.notifyItemChanged(i,videoEntity.getVideo());
            }
        }
    }

    private void scrollToVideo(String videoId, int position) {
        // A non-empty id takes precedence over the given position: the first item with that id is
        // used, or -1 if none matches, and then nothing scrolls. With an empty id the position is
        // used as passed, so the intent default of -1 also means no scroll.
        if (!TextUtils.isEmpty(videoId)) {
            position = -1;
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (videoId.equals(adapter.getData().get(i).getId())) {
                    position = i;
                    break;
                }
            }
        }
        if (position != -1 && mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    private boolean isSameList(List<VideoEntity> videoEntities, List<VideoEntity> oldList) {
        // Same size and every new element contained in the old list by equals; order is ignored,
        // so [a,b] matches [b,a], and duplicates are not counted, so [a,a] matches [a,b].
        if (videoEntities.size() != oldList.size()) {
            return false;
        }
        for (VideoEntity videoEntity : videoEntities) {
            if (!oldList.contains(videoEntity)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Share callbacks: a start bumps the adapter's share count, a result logs an event and reports
     * action 3 for currentVideo's id, and an error may show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
            LogUtils2.info(TAG, "onStart");
            if (adapter != null) {
                adapter.incrementShareCount();
            }
        }

        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            LogUtils2.info(TAG, "onResult" + shareMedia.toString());
            MobclickAgent.onEvent(mContext, "xiaoshipinzhuanfa");
            SourceSettingManager.getInstance(mApp).reportAction("3", currentVideo.id, null);
        }

        @SuppressLint("StringFormatInvalid")
        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
            LogUtils2.info(TAG, "onError" + throwable.getMessage());
            // Only a message containing 2008 leads to a toast, and only for the four platforms in
            // the switch; any other platform leaves text null, so nothing is shown.
            if (throwable.getMessage() != null && throwable.getMessage().indexOf("2008") != -1) {
                String text = null;
                String not_install = getResources().getString(R.string.share_error_not_install);
                switch (shareMedia) {
                    case WEIXIN:
                    case WEIXIN_CIRCLE:
                        text = String.format(not_install, getResources().getString(R.string.wchat));
                        break;
                    case QQ:
                        text = String.format(not_install, "QQ");
                        break;
                    case QZONE:
                        text = String.format(not_install, getResources().getString(R.string.qzone));
                        break;
                }
                if (text != null) {
                    ToastUtils.showShort(text);
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
            LogUtils2.info(TAG, "onCancel");
        }
    };
}
