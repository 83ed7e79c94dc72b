/*
 * Shows short videos as a vertically paged, one-per-screen list that can have ad rows mixed in,
 * and runs a reward ring that pays coins for watching. tryLazyLoad runs initViews, which inflates
 * one of two layout stubs and wires the RecyclerView, then bindListeners, then loadData, which
 * either shows a list passed in through arguments or fetches one from the server after an ad step.
 * Scroll states feed onPageSelected, which stops the old player and starts the new row through the
 * adapter; adapter callbacks such as onPlayStarted and onPlayEnded then start or pause
 * myRewardTimer. When the ring completes, onComplete calls reportReward, which credits the user
 * and stores the reward and double-card state in preferences that later calls read back. Fields
 * such as currentPosition, loading, the demo fields and the popups are shared across these
 * callbacks, and every view field stays null until initViews has run.
 */
package com.ly.taotoutiao.view.fragment.smallvideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.ad.AdManager;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.callback.ThrottledClickListener;
import com.ly.taotoutiao.model.AcceletorCardEntity;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.RewardEntity;
import com.ly.taotoutiao.model.eventbus.UserInfoUpdate;
import com.ly.taotoutiao.model.initsetting.SourceSettingEntity;
import com.ly.taotoutiao.model.initsetting.SwitchInfoEntity;
import com.ly.taotoutiao.model.report.NewsReadFlagEntity;
import com.ly.taotoutiao.model.smallvideo.SmallVideoListEntity;
import com.ly.taotoutiao.model.smallvideo.VideoEntity;
import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.RewardCalculator;
import com.ly.taotoutiao.utils.ScreenUtils;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.PermissionUtils;
import com.ly.taotoutiao.utils.TimeUtils;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.SourceSettingManager;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.activity.MainActivity;
import com.ly.taotoutiao.view.activity.ReadIncomeDdetailActivity;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;
import com.ly.taotoutiao.view.activity.smallvideo.SmallVideoActivity;
import com.ly.taotoutiao.view.adapter.smallvideo.SmallVideoAdapter;
import com.ly.taotoutiao.view.dialog.CustomDialog;
import com.ly.taotoutiao.view.dialog.ShareDialog;
import com.ly.taotoutiao.view.dialog.viewholder.AcceleratorCardViewHolder;
import com.ly.taotoutiao.view.fragment.cashout.LazyBaseFragment;
import com.ly.taotoutiao.widget.CountdownHelper;
import com.ly.taotoutiao.widget.MyRelativeLayout;
import com.ly.taotoutiao.widget.RewardTimerView;
import com.ly.taotoutiao.widget.SmallVideoJzvdStd;
import com.ly.taotoutiao.widget.SwitchTipPopup;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 小视频列表页
 */
public class SmallVideoFragment extends LazyBaseFragment implements View.OnClickListener, FragmentBackHandler,
        SmallVideoAdapter.AdButtonListener, SmallVideoAdapter.VideoActionListener,RewardTimerView.ActionListener {

    private static final String TAG = "SmallVideoFragment";

    /**
     * 加载框
     */
    @BindView(R.id.loading_small_video)
    View loadingSmallVideo;

    /**
     * 空状态
     */
    @BindView(R.id.empty_small_video)
    View emptySmallVideo;

    /**
     * 无网络状态
     */
    @BindView(R.id.no_network_small_video)
    View noNetworkSmallVideo;

    /**
     * 错误状态
     */
    @BindView(R.id.error_small_video)
    View errorSmallVideo;

    /**
     * 滚动布局
     */
    @BindView(R.id.vs_small_video_a_b)
    ViewStub mVSSmallideoAB;

    /**
     * 滚动布局
     */
    @BindView(R.id.vs_small_video_c)
    ViewStub mVSSmallideoC;

    /**
     * 刷新布局
     */
    SwipeRefreshLayout refreshLayout;

    /**
     * 视频列表
     */
    RecyclerView videoRecyclerView;

    /**
     * Badge that shows an active reward multiplier; it is found inside whichever stub initViews
     * inflates, and a click on it calls fetchAccelerator through clickListener.
     */
    TextView rewardCardText;

    /**
     * 适配器
     */
    private SmallVideoAdapter adapter;
    /**
     * The Context passed to onAttach; it is used for preferences, analytics and API calls, and
     * onComplete casts it to BaseActivity.
     */
    private Context context;
    /** Set by SmallVideoActivity, which shows this page on its own instead of as a tab. */
    public boolean fromActivity;

    /**
     * 布局管理器
     */
    private LinearLayoutManager layoutManager;

    /**
     * 滚动帮助类
     */
    private PagerSnapHelper snapHelper;

    /**
     * 当前播放的视频所在位置
     */
    private int currentPosition = -1;

    /**
     * 设置项
     */
    SourceSettingEntity sourceSetting;

    private boolean autoScroll = true;
    /**
     * Login prompt shown next to a reward ring; onRewardTimerUpdate builds it once and then reuses
     * it, and onRefresh only dismisses it.
     */
    private CountdownHelper castTipPopup;
    /**
     * Tip shown when a reward limit is reached; hideTips sets it back to null, so the next
     * showOverTip builds a fresh one with the new text.
     */
    private CountdownHelper overTipPopup;
    /**
     * popupX and popupY are screen coordinates for overTipPopup; they are computed only when that
     * popup is built.
     */
    private int popupX;
    private int popupY;
    /**
     * Screen coordinates for castTipPopup, computed once when that popup is first built.
     */
    private int castTipX;
    private int castTipY;
    /**
     * When true, onVisible shows the login prompt next to the demo ring; onPlayStarted does not
     * advance the demo ring while it is set, and it is cleared on login or when the prompt is
     * clicked.
     */
    private boolean demoShowPending = false;
    /**
     * Which demo lap is running: 0 animates the ring up to 20 percent and 1 animates it up to 100
     * percent; onPageSelected resets it to 0.
     */
    private int demoRound;
    /**
     * Demo ring progress as a percentage from 0 to 100; it returns to 0 on a page change only
     * after a full lap and only when no login prompt is pending.
     */
    private float demoProgress;
    /**
     * Popup anchored over an ad's action button; dismissAdTip sets it to null, so each call of
     * onAdButtonReady after a dismissal builds it again for the current ad.
     */
    private CountdownHelper adPopup;
    private int adPopupX;
    private int adPopupY;
    /**
     * True only between a SETTLING scroll state and the next state change; onScrolled starts the
     * incoming page only while it is true.
     */
    private boolean isScrolling;
    /**
     * Mirrors the setting's is_add_ad == 1; it decides whether ad rows are inserted, whether ads
     * are preloaded and whether an ad runs before the list appears.
     */
    private boolean adEnabled;
    /**
     * Real reward ring for signed-in users; it is registered as this fragment's click listener and
     * as its action listener.
     */
    public RewardTimerView myRewardTimer;
    /**
     * Demo ring; showRewardTimer hides it, and onPlayStarted and onInvisible act on it only while
     * it is visible.
     */
    public RewardTimerView demoRewardTimer;
    /**
     * Set by onLoginRequired; onVisible consumes it once the user is logged in and then marks
     * pendingVideo as liked.
     */
    boolean pendingLogin;
    /**
     * Video to mark as liked after the user returns from login, or the video being shared.
     */
    VideoEntity pendingVideo;
    /**
     * Last swipe hint shown by showSwitchTip; onInvisible dismisses it.
     */
    SwitchTipPopup switchTipPopup;
    /**
     * Guard that makes overlapping loadVideos calls return at once; every exit path of loadVideos
     * sets it back to false.
     */
    private boolean loading;
    /**
     * Value 1 or 2 selects the stub with pull-to-refresh and load-more, value 3 selects the stub
     * without either.
     */
    private int adType;//视频类型
    /**
     * Spacing of ad rows, passed to the adapter along with each list.
     */
    private int adInterval;//广告间隔
    /**
     * Set by hideTips so that a delayed over tip that is still waiting is not shown;
     * showOverTipDelayed clears it before it starts the delay.
     */
    private boolean cancelDemo;
    /**
     * Current share dialog; onShare replaces it, and onInvisible dismisses it if it is showing.
     */
    private ShareDialog shareDialog;//分享弹窗

    @Override
    public void onAttach(Context attached) {
        super.onAttach(attached);
        // This attached Context is the one that onComplete later casts to BaseActivity.
        context = attached;
    }

    /**
     * The views come first here, because loadData fills the adapter that initViews creates.
     */
    @Override
    public void tryLazyLoad() {
        // Both flags must be set; each stub can be inflated only once, so this path must run only
        // once for each view.
        if (viewCreated && lazyLoaded) {
            initViews();
            bindListeners();
            loadData();
        }
    }

    /**
     * Back is left to the host activity, as in SmallVideoDetailFragment.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Called before the page is attached in SmallVideoActivity, where no tab makes it visible:
     * the list loads as soon as the view exists.
     */
    public void prepareList() {
        lazyLoaded = true;
    }

    @Override
    public void initViews() {
        // Styles 1 and 2 inflate the stub that has a SwipeRefreshLayout, and style 3 inflates one
        // without it, so refreshLayout stays null in style 3 and every later use checks for null.
        adType = TaoApplication.getInstance().getSmallVideoStyle();
        switch (adType) {
            case 1:
            case 2:
                View view = mVSSmallideoAB.inflate();
                videoRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                myRewardTimer = (RewardTimerView) view.findViewById(R.id.my_rewardtimerview);
                demoRewardTimer = (RewardTimerView) view.findViewById(R.id.demo_rewardtimerview);
                rewardCardText = (TextView) view.findViewById(R.id.tv_reward_card);
                refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
                refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_FFFF0C00));
                refreshLayout.setOnRefreshListener(() -> {
                    onRefresh2();
                });
                break;
            case 3:
                View view1 = mVSSmallideoC.inflate();
                videoRecyclerView = (RecyclerView) view1.findViewById(R.id.recyclerView);
                myRewardTimer = (RewardTimerView) view1.findViewById(R.id.my_rewardtimerview);
                demoRewardTimer = (RewardTimerView) view1.findViewById(R.id.demo_rewardtimerview);
                rewardCardText = (TextView) view1.findViewById(R.id.tv_reward_card);
                break;
            default:
                break;
        }
        // The adapter starts with no data; setNewData or addNewData fills it later.
        adapter = new SmallVideoAdapter(null);
        adapter.setActionListener(this);
        adapter.setAdButtonListener(this);

        // The snap helper settles the list so that exactly one item fills the screen, so at rest
        // the first visible position is the current page.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(videoRecyclerView);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        videoRecyclerView.setLayoutManager(layoutManager);
        videoRecyclerView.setAdapter(adapter);
        videoRecyclerView.setItemViewCacheSize(5);
        // Page changes come from two places: onScrolled while the list settles forward, and
        // SCROLL_STATE_IDLE. onPageSelected ignores repeats of the same position, so the second
        // call has no effect.
        videoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // During a forward settle the incoming page is the last visible item, so the next
                // video starts before the snap finishes; backward swipes wait until IDLE.
                if (dy > 0) {
                    if (isScrolling) {
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int position = manager.findLastVisibleItemPosition();
                        LogUtils2.d(TAG, "onScrolled->dy:" + dy + " pos:" + position);
                        onPageSelected(position);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reset on every state change, so only SETTLING turns it on and a new drag turns
                // it off.
                isScrolling = false;
                switch (newState) {

                    case RecyclerView.SCROLL_STATE_DRAGGING://滑动
                        // A drag hides the ad popup, whose position belongs to the page that is
                        // leaving.
                        dismissAdTip();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://自动滚动
                        isScrolling = true;
                        int pos = findFirstVisiblePosition(recyclerView);
                        // pos can still be the old page here; when it differs from currentPosition
                        // and a page has been selected, playback, the ring and the over tip are
                        // stopped before the new page takes over.
                        if (currentPosition != pos && currentPosition != -1) {
                            myRewardTimer.pause();
                            SmallVideoJzvdStd.releaseAll();
                            hideTips();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE://停止
                        // At rest the first visible item is the snapped page.
                        int position = findFirstVisiblePosition(recyclerView);
                        onPageSelected(position);

                        break;
                    default:
                        break;
                }
            }

        });

        // Must come after the stub is inflated, because it reads myRewardTimer and
        // demoRewardTimer.
        initRewardTimer();
    }

    /**
     * Pull-to-refresh handler: it logs an analytics event, asks for a full reload and stops
     * playback and the ring while the new list loads; if a load is already running, loadVideos
     * returns without effect.
     */
    private void onRefresh2() {

        MobclickAgent.onEvent(context, "xiaoshipinxialashuaxin");
        loadVideos(true);
        Jzvd.releaseAllVideos();
        myRewardTimer.pause();
    }

    /**
     * 初始化奖励时间
     */
    private void initRewardTimer() {
        // Both rings start hidden, and the checks below decide whether the real ring is shown.
        myRewardTimer.setType(1);
        myRewardTimer.setVisibility(View.GONE);
        demoRewardTimer.setVisibility(View.GONE);
        myRewardTimer.setOnActionListener(this);
        myRewardTimer.setOnClickListener(this);

        SwitchInfoEntity switchInfo = TaoApplication.getInstance().getSwitchInfo();
        // When the app's switch info has view set, the real ring stays hidden and disabled;
        // onVisible applies the same check again.
        if (null != switchInfo && (switchInfo.view)) {
            myRewardTimer.setVisibility(View.GONE);
            myRewardTimer.setEnabled(false);
            return;
        }
        // With no token or no user, the ring stays hidden; a signed-in user gets it through
        // showRewardTimer.
        if (TextUtils.isEmpty(TaoApplication.getInstance().getToken()) || null == TaoApplication.getInstance().getUserInfo()) {//没登陆
            myRewardTimer.setVisibility(View.GONE);
            myRewardTimer.setEnabled(false);
            return;
        }
        showRewardTimer(myRewardTimer);

    }

    /**
     * Shows the given ring and hides the demo ring; when today's rewards are used up the ring is
     * disabled, otherwise it resumes from the progress saved in the application by onProgress.
     */
    private void showRewardTimer(RewardTimerView rewardTimerView) {
        if (null == TaoApplication.getInstance().getUserInfo()) {//没登陆
            return;
        }
        boolean rewardOver = isRewardOver();              //当天是否全部奖励完毕
        demoRewardTimer.setVisibility(View.GONE);
        rewardTimerView.setVisibility(View.VISIBLE);
        if (rewardOver) {//当天奖励已经获得，显示0
            rewardTimerView.setEnabled(false);
        } else {
            rewardTimerView.setEnabled(true);
            rewardTimerView.setProgress(TaoApplication.getInstance().getVideoProgress());
        }
    }

    /**
     * 今日小视频奖励是否已全部领取
     */
    private boolean isRewardOver() {
        // Compares the day number of the time stored under the per-user key with the day number of
        // the server time. A stored time from today gives equal days, so the result is true; a
        // stored time from yesterday gives a smaller day, so it is false. No user counts as done.
        if (null == TaoApplication.getInstance().getUserInfo()) {
            return true;
        }
        return TimeUtils.getDayNumber((Long) SpUtils.get(context, "ALL_SMALLVIDEO_REWARD_OVER_TIME" + TaoApplication.getInstance().getUserInfo().user_id, 0L))
                >= TimeUtils.getDayNumber(app.getServerTime());
    }

    /**
     * 重启当前视频
     */
    private void restartCurrentVideo() {
        // Only a video row is restarted; an ad row on screen, or no visible row at all, leaves
        // playback as it is.
        int pos = findFirstVisiblePosition(videoRecyclerView);
        if (pos != -1) {//当前播放
            RecyclerView.ViewHolder viewHolder = videoRecyclerView.findViewHolderForAdapterPosition(pos);
            if (viewHolder instanceof SmallVideoAdapter.VideoViewHolder) {
                SmallVideoAdapter.VideoViewHolder holder = (SmallVideoAdapter.VideoViewHolder) viewHolder;
                if (viewHolder != null) {
                    holder.videoPlayer.startVideo();
                }
            }
        }
    }


    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // Expects at least one setting entry for kind 4 and uses the first one.
        List<SourceSettingEntity> data = DataManager.getInstance(activity).getNewsListSettings(4);
        sourceSetting = data.get(0);
        //设置自动模式
        adapter.setAutoPlayMode(sourceSetting.getIs_add_ad());

        // Permissions are requested before any ad or video work begins.
        PermissionUtils.get().requestPermissionIfNecessary(activity);

        // When arguments are present, the list comes from SmallVideoListEntity.getList() and not
        // from the network; with no arguments, the list is fetched below.
        Bundle bundle = getArguments();
        adEnabled = sourceSetting.getIs_add_ad() == 1;
        if (bundle != null) {
            List<VideoEntity> videoListF = SmallVideoListEntity.getList();
            if (videoListF != null) {
                // With two or more videos, the ad spacing comes from preferences and the list is
                // positioned after the ad step. A single video is shown with no ad rows at the
                // position given in pos.
                if (videoListF.size() > 1) {
                    adInterval = (int) SpUtils.get(context, "LIST_AD_SMALL_B_INTERVAL", 0);
                    String videoId = bundle.getString("videoId", "");
                    int pos = bundle.getInt("pos", -1);
                    // No scheduler is set, so showListAt runs on the thread that calls onNext: at
                    // once when ads are off, otherwise from the ad callback.
                    Observable.create((Observable.OnSubscribe<Object>) l -> {
                        prepareAd(l);
                    }).subscribe(i -> {
                        showListAt(videoListF, videoId, pos, (Integer) i);
                    });
                } else {
                    currentPosition = bundle.getInt("pos", -1);
                    adapter.setNewData(videoListF, false, 0);
                }
            }
        } else {
            // Without arguments, the ad spacing comes from the setting and the list is fetched
            // only after the ad step emits.
            adEnabled = sourceSetting.getIs_add_ad() == 1;
            adInterval = sourceSetting.getAd_distance();
            Observable.create((Observable.OnSubscribe<Object>) l -> loadAdThenEmit(l))
                    .subscribe(integer -> onCountdownEnd((Integer) integer));
        }
        // Preloading happens whatever path loaded the list, so later ad rows have ads ready.
        if (adEnabled) {//预加载广告
            AdManager.getInstance().preload(activity);
        }

    }

    /**
     * Releases any previous ad and shows one, and emits 0 once the ad callback runs; with ads off
     * it emits at once. The isUnsubscribed checks stop an emission after the subscriber has gone.
     */
    private void prepareAd(Subscriber l) {
        if (adEnabled) {
            AdManager.getInstance().release();
            AdManager.getInstance().showAd(activity, () -> {
                if (!l.isUnsubscribed()) {
                    l.onNext(0);
                }
            });

        } else {
            if (!l.isUnsubscribed()) {
                l.onNext(0);
            }
        }
    }

    /**
     * Ad rows are inserted first and the search is done on the adapter's data, so the index found
     * is an adapter position. For example, if the id matches the entry at index 2, currentPosition
     * becomes 2; without an id, pos is used as given.
     */
    private void showListAt(List<VideoEntity> videoListF, String videoId, int pos, Integer i) {
        adapter.setNewData(videoListF, false, adInterval);
        // Positions are searched in adapter.getData() after ads are inserted, so the index
        // matches adapter positions. An unknown videoId falls back to position 0.
        if (!TextUtils.isEmpty(videoId)) {
            int match = 0;
            for (int j = 0; j < adapter.getData().size(); j++) {
                if (videoId.equals(adapter.getData().get(j).getId())) {
                    match = j;
                    break;
                }
            }
            currentPosition = match;
        } else {
            currentPosition = pos;
        }
        // The adapter is told which row to play before the scroll, so the row that binds at that
        // position knows it is the current one.
        adapter.setPlayingPosition(currentPosition);
        videoRecyclerView.scrollToPosition(currentPosition);
    }

    /**
     * 加载广告，完毕后触发
     */
    private void loadAdThenEmit(Subscriber l) {
        // Same sequence as prepareAd: release, show, then emit 0 when the ad finishes, or at once
        // when ads are off.
        if (adEnabled) {
            AdManager.getInstance().release();
            AdManager.getInstance().showAd(activity, () -> {
                if (!l.isUnsubscribed()) {
                    l.onNext(0);
                }
            });

        } else {
            if (!l.isUnsubscribed()) {
                l.onNext(0);
            }
        }
    }


    /**
     * 广告处理完毕后加载视频列表
     */
    private void onCountdownEnd(Integer integer) {
        // The emitted value is ignored; the first load always replaces the list.
        loadVideos(true);
    }

    /**
     * 加载视频列表
     *
     * @param refresh 是否刷新
     */
    public void loadVideos(boolean refresh) {
        // Any call made while a request is running is dropped and not queued.
        if (loading) {
            return;
        }
        loading = true;
        // When offline and the list already has items, only the refresh spinner stops. When the
        // list is empty, a refresh shows the no-network state and a load-more does nothing.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            if (adapter != null && adapter.getItemCount() > 0) {//已有内容时只结束刷新
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                loading = false;
                return;
            }
            if (refresh) {
                showNoNetwork();
            }
            loading = false;
            return;
        }
        // member_id and appid are sent only for a logged-in user; token and sign come from the
        // source setting.
        Map<String, String> params = new HashMap<>();
        params.put("token", sourceSetting.access.getToken());
        params.put("sign", sourceSetting.access.getSign());
        params.put("system", "1");
        params.put("status", "1");
        params.put("type", "1");
        if( app.isLogin()){
            params.put("member_id",app.getUserInfo().user_id);
            params.put("appid", "1");
        }
        // The request runs on the io scheduler and its results are delivered on the main thread,
        // so the view changes below happen on the UI thread.
        ApiManager.getInstance(context).api.
                getVideoList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<List<VideoEntity>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears the guard first so that a retry from the error view can start a
                        // new load.
                        loading = false;
                        e.printStackTrace();
                        showError();
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onNext(BaseEntity<List<VideoEntity>> entity) {
                        loading = false;
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        List<VideoEntity> videoList = null;
                        // Both a null list and an empty list lead to showEmpty, on refresh and on
                        // load-more alike.
                        if (null == entity.data) {
                            showEmpty();
                        } else {
                            videoList = entity.data;
                            if (videoList != null && videoList.size() == 0) {
                                showEmpty();
                            } else {
                                showContent();
                                // A refresh replaces the data, stops players, marks row 0 as
                                // playing and jumps to the top; a load-more appends with the same
                                // ad settings.
                                if (refresh) {
                                    adapter.setNewData(videoList, adEnabled, adInterval);
                                    Jzvd.releaseAllVideos();
                                    adapter.setPlayingPosition(0);
                                    videoRecyclerView.scrollToPosition(0);
                                } else {

                                    adapter.addNewData(videoList, adEnabled, adInterval);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Each of the five state methods makes exactly one of the list or the four overlays visible;
     * refreshLayout is checked because it does not exist in style 3.
     */
    public final void showContent() {
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        loadingSmallVideo.setVisibility(View.GONE);
        emptySmallVideo.setVisibility(View.GONE);
        noNetworkSmallVideo.setVisibility(View.GONE);
        errorSmallVideo.setVisibility(View.GONE);
    }

    public final void showNoNetwork() {
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
        loadingSmallVideo.setVisibility(View.GONE);
        emptySmallVideo.setVisibility(View.GONE);
        noNetworkSmallVideo.setVisibility(View.VISIBLE);
        errorSmallVideo.setVisibility(View.GONE);
    }


    public final void showError() {
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
        loadingSmallVideo.setVisibility(View.GONE);
        emptySmallVideo.setVisibility(View.GONE);
        noNetworkSmallVideo.setVisibility(View.GONE);
        errorSmallVideo.setVisibility(View.VISIBLE);
    }


    public final void showEmpty() {
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
        loadingSmallVideo.setVisibility(View.GONE);
        emptySmallVideo.setVisibility(View.VISIBLE);
        noNetworkSmallVideo.setVisibility(View.GONE);
        errorSmallVideo.setVisibility(View.GONE);
    }


    public final void showLoading() {
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
        loadingSmallVideo.setVisibility(View.VISIBLE);
        emptySmallVideo.setVisibility(View.GONE);
        noNetworkSmallVideo.setVisibility(View.GONE);
        errorSmallVideo.setVisibility(View.GONE);
    }


    /**
     * Throttled handler: the reward badge fetches accelerator data, and any other bound view,
     * which are the no-network, error and empty overlays, shows loading and reloads from the
     * start.
     */
    ThrottledClickListener clickListener = new ThrottledClickListener() {

        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.tv_reward_card:
                    fetchAccelerator();
                    break;
                default:
                    showLoading();
                    loadVideos(true);
                    break;
            }
        }
    };

    @Override
    public void bindListeners() {
        // Must run after initViews, because rewardCardText is only found inside the inflated stub.
        noNetworkSmallVideo.setOnClickListener(clickListener);
        errorSmallVideo.setOnClickListener(clickListener);
        emptySmallVideo.setOnClickListener(clickListener);
        rewardCardText.setOnClickListener(clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_small_video;
    }

    public boolean isLazyEnabled() {
        return true;
    }

    @Override
    public String getTitle() {
        return null;
    }


    /**
     * 滑动事件  布局滑动切换
     *
     * @param position
     */
    private void onPageSelected(int position) {
        // Acts only when the page really changes, so the repeated calls from onScrolled and IDLE
        // for the same page fall through to the load-more check.
        if (currentPosition != position) {

            currentPosition = position;
            // Rings, tips and every player are stopped before the new row starts, so only one
            // video plays at a time.
            onPaused();
            hideTips();
            View viewNew = videoRecyclerView.getLayoutManager().findViewByPosition(position);
            Jzvd.releaseAllVideos();
            // The view comes from the layout manager, so the row must already be laid out at this
            // position.
            RecyclerView.ViewHolder holder = videoRecyclerView.getChildViewHolder(viewNew);
            if (adapter != null) {
                adapter.setAdButtonHighlight(false);
            }
            // A video row cancels the adapter's timers and starts its player; an ad row is handed
            // to scheduleAutoPlay.
            if (holder instanceof SmallVideoAdapter.VideoViewHolder) {
                if (adapter != null) {
                    adapter.cancelTimers();
                    adapter.startVideo(((SmallVideoAdapter.VideoViewHolder) holder).videoPlayer, position);
                }
            } else if (holder instanceof SmallVideoAdapter.LYAdViewHolder) {
                if (adapter != null) {
                    adapter.scheduleAutoPlay(holder, position);
                }
            }

            // 重置数据
            if (adapter.getVideoAt(position).isReceiveReward) {
                myRewardTimer.setEnabled(false);
            }
            // Each page begins the demo at lap 0, and a full demo ring drops back to 0 unless a
            // login prompt is waiting.
            demoRound = 0;

            if (!demoShowPending) {
                if (demoProgress == 100f) {
                    demoProgress = 0f;
                    demoRewardTimer.setProgress(demoProgress);
                }
            }

        }

        // Reaching the last row loads the next page; for example, with 10 rows, position 9 gives 9
        // + 1 == 10.
        if (position + 1 == adapter.getItemCount()) {
            onLoadMore();
        }
    }

    /**
     * Runs from onResume when this page is the one on screen: it refreshes the badge, restarts the
     * video, applies a like that was waiting for login, resumes the rings and then sets their
     * visibility from the login state.
     */
    public void onVisible() {
        LogUtils2.d(TAG, "visibleLoad");
        updateDoubleCardBadge();

        restartCurrentVideo();

        // Completes the like that onLoginRequired put off until the user returned logged in.
        if (TaoApplication.getInstance().isLogin() && pendingLogin) {//用户登录回调事件
            pendingLogin = false;
            if(adapter != null){
                adapter.markLiked(pendingVideo);
            }
        }

        SwitchInfoEntity switchInfo = TaoApplication.getInstance().getSwitchInfo();
        // With the switch set, the ring stays hidden and everything after it is skipped, including
        // the demo login prompt.
        if (null != switchInfo && (switchInfo.view)) {
            myRewardTimer.setVisibility(View.GONE);
            myRewardTimer.setEnabled(false);
            return;
        }

        myRewardTimer.resume();
        if (demoRewardTimer.getVisibility() == View.VISIBLE) {
            demoRewardTimer.resume();
        }
        int pos = findFirstVisiblePosition(videoRecyclerView);
        if (pos != -1) {//当前播放
            // A logged-out user has the ring hidden; a logged-in user has it shown, with the demo
            // ring hidden, and disabled once today's rewards are used up.
            if (!TaoApplication.getInstance().isLogin()) {//没登陆

                myRewardTimer.setEnabled(false);
                myRewardTimer.setVisibility(View.GONE);
            } else {
                if (null == TaoApplication.getInstance().getUserInfo()) {//没登陆
                    return;
                }
                boolean rewardOver = isRewardOver();              //当天是否全部奖励完毕
                demoRewardTimer.setVisibility(View.GONE);
                myRewardTimer.setVisibility(View.VISIBLE);
                //显示双倍卡运营位
                updateDoubleCardBadge();
                if (rewardOver) {//当天奖励已经获得，显示0
                    myRewardTimer.setEnabled(false);
                }
            }
        }

        // Logging in clears the pending prompt; otherwise a pending prompt is shown next to the
        // demo ring.
        if (TaoApplication.getInstance().isLogin()) {
            demoShowPending = false;
        }
        
        if (demoShowPending) {
            onRewardTimerUpdate(demoRewardTimer);
        }
    }

    /**
     * 刷新双倍卡运营位的显示
     */
    private void updateDoubleCardBadge() {
        if(rewardCardText!=null){
            // Values are read through toString and then parsed, which works for values stored as
            // numbers. The badge shows only when type is not 0, status is 1 and the event flag is
            // 4, 5, 6 or 7. For example, type 2, status 1, flag 5 and rate 1.5 give the second
            // background and the rate text filled with "1.5".
            int double_card_type = Integer.parseInt(SpUtils.get(activity, "DOUBLE_CARD_TYPE", 0).toString());
            int double_card_event_flag = Integer.parseInt(SpUtils.get(activity, "DOUBLE_CARD_EVENT_FLAG", 0).toString());
            int double_card_status = Integer.parseInt(SpUtils.get(activity, "DOUBLE_CARD_STATUS", 0).toString());
            boolean isOpen = double_card_type != 0 && double_card_status == 1
                    && (double_card_event_flag == 4 || double_card_event_flag == 5
                    || double_card_event_flag == 6 || double_card_event_flag == 7);
            if (isOpen) {
                rewardCardText.setVisibility(View.VISIBLE);
                String double_card_pro = SpUtils.get(activity, "DOUBLE_CARD_PRO", 0f).toString();
                switch (double_card_type) {
                    case 1://新人加速卡
                        rewardCardText.setBackground(getResources().getDrawable(R.drawable.bg_xr_reward));
                        break;
                    case 2://活跃加速卡
                        rewardCardText.setBackground(getResources().getDrawable(R.drawable.bg_hy_reward));
                        break;
                    case 3://回归加速卡
                        rewardCardText.setBackground(getResources().getDrawable(R.drawable.bg_hg_reward));
                        break;
                    default:
                        break;
                }
                rewardCardText.setText(String.format(Locale.US, "奖励加倍中x%s倍", double_card_pro));
            } else {
                rewardCardText.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 提示视频切换
     */
    private void showSwitchTip(int showIndex) {
        // Each hint is shown at most once on the device: its preference flag is set to 1 before
        // the popup appears. The upward hint waits 2 seconds; the downward hint shows at once.
        switch (showIndex) {
            case 1://向上滑动
                int isShown = (int) SpUtils.get(context, "VIDEO_SWITCH_UPWARD", 0);
                if (isShown == 1) {
                    return;
                }
                //存储状态
                SpUtils.put(context, "VIDEO_SWITCH_UPWARD", 1);
                // The timer delivers on the main thread, because the popup must be created on the
                // UI thread.
                Observable.timer(2L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        switchTipPopup = SwitchTipPopup.create(TaoApplication.getInstance(), 1, showIndex);
                        switchTipPopup.show();
                    }
                });

                break;
            case 2://向下滑动
                int isShownV = (int) SpUtils.get(context, "VIDEO_SWITCH_DOWN", 0);
                if (isShownV == 1) {
                    return;
                }
                //存储状态
                SpUtils.put(context, "VIDEO_SWITCH_DOWN", 1);
                switchTipPopup = SwitchTipPopup.create(TaoApplication.getInstance(), 1, showIndex);
                switchTipPopup.show();
                break;
            default:
                break;
        }
    }


    /**
     * 获取第一个可视item位置
     */
    private int findFirstVisiblePosition(RecyclerView recyclerView) {
        // Returns -1 when there is no adapter or when reading the layout manager throws;
        // LinearLayoutManager also returns -1 (NO_POSITION) when no item is visible.
        if (adapter == null) {
            return -1;
        }
        try {
            LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
            int pos = layout.findFirstVisibleItemPosition();
            return pos;
        } catch (Exception e) {
            LogUtils2.e(TAG, e.getMessage());
        }
        return -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Playback is released together with the views, so no player keeps running without a
        // screen.
        Jzvd.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Inside MainActivity the page counts as visible only when tab 1 is selected; inside
        // SmallVideoActivity it always does. onPause uses the same rule.
        if (activity instanceof MainActivity) {
            if (((MainActivity) activity).getCurrentTab() == 1) {
                onVisible();
            }
        } else if (activity instanceof SmallVideoActivity) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (activity instanceof MainActivity) {
            if (((MainActivity) activity).getCurrentTab() == 1) {
                onInvisible();
            }
        } else if (activity instanceof SmallVideoActivity) {
            onInvisible();
        }
    }


    /**
     * Stops everything tied to being on screen: players, the login and over tips, the ad popup,
     * the swipe hint, the adapter's timers, the rings and the share dialog.
     */
    public void onInvisible() {
        LogUtils2.d(TAG, "onInvisible");
        SmallVideoJzvdStd.releaseAll();
        // onRefresh here only dismisses the login prompt.
        onRefresh();
        hideTips();
        dismissAdTip();
        if(switchTipPopup != null){
            switchTipPopup.dismiss();
        }

        if (adapter != null) {
            adapter.cancelTimers();
        }

        // The rings are paused only when a row is visible and only if they are shown.
        if (findFirstVisiblePosition(videoRecyclerView) != -1) {
            if (demoRewardTimer.getVisibility() == View.VISIBLE) {
                demoRewardTimer.pause();
            }
            if (myRewardTimer.getVisibility() == View.VISIBLE) {
                myRewardTimer.pause();
            }
        }
        if(shareDialog!=null&&shareDialog.isShowing()){
            shareDialog.dismiss();
        }
    }


    @Override
    public void onLoadMore() {
        // Only styles 1 and 2 load more pages, so in style 3 the list never grows past the first
        // response.
        switch (adType) {
            case 1:
            case 2:
                MobclickAgent.onEvent(context, "xiaoshipinshanglajiazai");
                StatService.onEvent(context,"xiaoshipinshanglajiazai","baidu");
                loadVideos(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onShare(final VideoEntity videoEntity) {
        shareDialog = new ShareDialog(activity);
        // Kept so that shareListener.onResult can report which video was shared.
        pendingVideo = videoEntity;
        shareDialog.setShareListener(shareListener);
        shareDialog.setShareInfo(videoEntity.getTitle(), videoEntity.getTitle(), videoEntity.getLink(),
                videoEntity.getCover());
        shareDialog.show();
        MobclickAgent.onEvent(context, "xiaoshipinxiangqingdianjifenxiang");
    }

    @Override
    public void onLoginRequired(VideoEntity videoEntity) {
        // Acts only when logged out; pendingLogin and pendingVideo are consumed in onVisible after
        // the user returns.
        if (!TaoApplication.getInstance().isLogin()) {
            pendingLogin = true;
            pendingVideo = videoEntity;
            navigateTo(WChatLoginActivity.class);
        }
    }

    /**
     * 播放视频  Demo 百分比
     *
     * @param position 位置
     */
    @Override
    public void onPlayStarted(int position) {
        // In styles other than 3, row 0 triggers the downward hint and row 1 the upward hint, each
        // at most once.
        if(app.getSmallVideoStyle()!=3){
            if (position == 0) {//向下滑动
                showSwitchTip(2);
            } else if (position == 1) {//向上滑动
                showSwitchTip(1);
            }
        }
        // The demo ring advances only while it is visible and no login prompt is pending. Progress
        // above 20 that is not yet 100 moves it to lap 1.
        if (demoRewardTimer.getVisibility() == View.VISIBLE && demoShowPending == false) {
            LogUtils2.d(TAG, "onStatePlaying-->currentDemoProgress:" + demoProgress + " demoRound:" + demoRound);
            demoRewardTimer.resume();
            if (demoProgress > 20f && demoProgress != 100f) {
                demoRound = 1;
            }
            // 第一圈跑完20%
            if (demoRound == 0 && demoProgress != 100f) {

                // The third argument is the share of the lap still left; for example, progress 5
                // gives (20 - 5) / 20 = 0.75.
                float currentDemoProgress1 = (20f - demoProgress) / 20f;
                demoRewardTimer.startProgress(demoProgress, 20f, currentDemoProgress1);
            }
            // 第二圈跑完100%
            else if (demoRound == 1) {
                // For example, progress 40 gives (100 - 40) / 100 = 0.6; negative values are
                // skipped.
                float currentDemoProgress2 = (100f - demoProgress) / 100f;
                if (currentDemoProgress2 >= 0f && demoProgress >= 0f) {

                    demoRewardTimer.startProgress(demoProgress, 100f, currentDemoProgress2);
                }
            }
        }
        // The ring is disabled if this video has paid out or today's total is reached, and enabled
        // otherwise.
        if (adapter.getVideoAt(position).isReceiveReward || isRewardOver()) {//单个视频或者每日全部奖励已完成，置灰
            myRewardTimer.setEnabled(false);
        } else {
            myRewardTimer.setEnabled(true);
        }
        if (myRewardTimer.isEnabled()) {
            // The timer runs for SMALL_LOAD_SEC seconds, 10 when unset, and starts from the
            // progress saved in the application.
            int loadSecond = (int) SpUtils.get(context, "SMALL_LOAD_SEC", 10);
            myRewardTimer.resume();
            myRewardTimer.setProgress(TaoApplication.getInstance().getVideoProgress());
            myRewardTimer.startTimer(loadSecond);
        }

    }

    @Override
    public void onPaused() {
        // Pausing, an error and completion all freeze both rings, so progress only grows while a
        // video plays.
        myRewardTimer.pause();
        demoRewardTimer.pause();
    }

    @Override
    public void onPlayError() {
        myRewardTimer.pause();
        demoRewardTimer.pause();
    }

    @Override
    public void onCompletion() {
        myRewardTimer.pause();
        demoRewardTimer.pause();
    }

    @Override
    public void onSegmentEnd() {

    }

    @Override
    public void onRefresh() {
        if (castTipPopup != null) {
            castTipPopup.dismiss();
        }
    }

    /**
     * 播放完毕
     *
     * @param position 位置
     */
    @Override
    public void onPlayEnded(final int position) {

        // Does nothing for a negative position or the last row; for example, with 5 rows, position
        // 4 gives 5 >= 5.
        if (position < 0 || position + 1 >= adapter.getItemCount()) {//没有集合或者为最后一个
            return;
        }

        // After 2 seconds the finished row is removed, so the same index now holds the next row;
        // the list jumps there and, if the snapped row is a video, starts it.
        videoRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.removeItem(position);

                videoRecyclerView.scrollToPosition(position);
                View viewNew = snapHelper.findSnapView(layoutManager);
                RecyclerView.ViewHolder holder = videoRecyclerView.getChildViewHolder(viewNew);
                if (holder instanceof SmallVideoAdapter.VideoViewHolder) {
                    if (adapter != null) {
                        adapter.startVideo(((SmallVideoAdapter.VideoViewHolder) holder).videoPlayer, position);
                    }
                }

            }
        }, 2000);


    }

    @Override
    public void onRewardTimerUpdate(RewardTimerView rewardTimerView) {
        // The login prompt is built once; its position is computed from the ring's screen
        // location, to the left of the ring by the content width plus 10dp and 41dp above it, and
        // then reused.
        if (castTipPopup == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_small_one_cast_tip, null, false);
            castTipPopup = new CountdownHelper.Builder(activity)
                    .setContentView(contentView)
                    .setSize(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackgroundAlpha(1f)
                    .setOutsideTouchable(false)
                    .build();
            contentView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSafeClick(View view) {
                    castTipPopup.dismiss();
                    onLoginClick();
                }
            });
            int[] location = new int[2];
            rewardTimerView.mCircleProgress.getLocationOnScreen(location);
            castTipX = location[0]
                    - ScreenUtils.dp2px(activity, 10f) - contentView.getMeasuredWidth();
            castTipY = location[1]
                    - ScreenUtils.dp2px(activity, 41f);
        }
        castTipPopup.showAtLocation(rewardTimerView.mCircleProgress, Gravity.NO_GRAVITY, castTipX, castTipY);
    }

    /**
     * 延迟显示提示信息
     *
     * @param rewardTimerView
     * @param tipId
     */
    public void showOverTipDelayed(final RewardTimerView rewardTimerView, final int
            tipId) {
        // The per-video limit tip is shown at most once per server day for each user: a time
        // stamped today makes it return, otherwise today's server time is stored. It needs a
        // logged-in user. The daily limit tip skips this check.
        if (tipId == R.string.reward_small_toast_over_this) {
            if (TimeUtils.getDayNumber((Long) SpUtils.get(context,
                    "REWARD_SMALL_TOAST_OVER_THIS_FIRST" + TaoApplication.getInstance().getUserInfo()
                            .user_id, 0L)) >= TimeUtils.getDayNumber(app.getServerTime())) {
                return;
            }
            SpUtils.put(context, "REWARD_SMALL_TOAST_OVER_THIS_FIRST" + TaoApplication.getInstance().getUserInfo()
                    .user_id, Long.valueOf(TaoApplication.getInstance().getServerTime()));
        }
        // The tip appears 3.2 seconds later unless hideTips runs first, for example on a page
        // change.
        cancelDemo = false;
        Observable.timer(3200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Long aLong) {
                if (!cancelDemo) {
                    showOverTip(rewardTimerView, tipId);
                }
            }

        });
    }

    /**
     * Cancels any delayed tip and drops the popup, so the next over tip is built again with its
     * own text.
     */
    private void hideTips() {
        cancelDemo = true;
        if (overTipPopup != null) {
            overTipPopup.dismiss();
            overTipPopup = null;
        }
    }

    private void showOverTip(RewardTimerView rewardTimerView, int tipId) {
        // The text and position are fixed when the popup is built; while the popup exists, the
        // same text is shown again.
        if (overTipPopup == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_small_video_over_tip, null, false);
            View closeButton = contentView.findViewById(R.id.btn_close);
            TextView tipTextView = (TextView) contentView.findViewById(R.id.tv_tip);
            tipTextView.setText(tipId);
            overTipPopup = new CountdownHelper.Builder(activity)
                    .setContentView(contentView)
                    .setSize(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackgroundAlpha(1f)
                    .setOutsideTouchable(false)
                    .build();
            closeButton.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSafeClick(View view) {
                    overTipPopup.dismiss();
                }
            });
            int[] location = new int[2];
            rewardTimerView.mCircleProgress.getLocationOnScreen(location);
            // The popup sits left of the ring by the content width plus 10dp, and 10dp above the
            // ring's top.
            popupX = location[0]
                    - ScreenUtils.dp2px(activity, 10f) - contentView.getMeasuredWidth();
            popupY = location[1]
                    - ScreenUtils.dp2px(activity, 10f);
        }
        overTipPopup.showAtLocation(rewardTimerView.mCircleProgress, Gravity.NO_GRAVITY, popupX, popupY);
    }

    private void onLoginClick() {
        demoShowPending = false;
        navigateTo(WChatLoginActivity.class);
    }

    /**
     * Reports a watched video to the server and applies the answer: it credits coins or balance,
     * stores double-card state, disables the ring once limits are reached, and shows the delayed
     * limit tips. It does nothing without a user.
     */
    private void reportReward(final RewardTimerView view, final VideoEntity video) {
        if (null == TaoApplication.getInstance().getUserInfo()) {
            return;
        }
        final String id = TaoApplication.getInstance().getUserInfo().user_id;

        //上报阅读状态
        NewsReadFlagEntity readFlagEntity = new NewsReadFlagEntity(video.id, "",
                "4",
                String.valueOf((System.currentTimeMillis() / 1000)), "20");
        Map<String, String> signMap = new HashMap<>();
        signMap.put("token", TaoApplication.getInstance().getToken());
        signMap.put("data_info", SignUtils.encode(readFlagEntity));
        signMap.put("timestamp", String.valueOf(System.currentTimeMillis()));

        ApiManager.getInstance(context).api
                .claimReward(SignUtils.encode(signMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 开始获取数据
                .subscribe(new Subscriber<BaseEntity<RewardEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<RewardEntity> baseEntity) {
                        if (null != baseEntity) {
                            if (baseEntity.code == 0) {
                                String mDoubleCardPro = SpUtils.get(activity, "DOUBLE_CARD_PRO", 0f).toString();

                                // Double-card state is only updated when the reward is not a
                                // newer-card reward; an active card also opens the accelerator
                                // dialog.
                                if(baseEntity.data.is_newer_card_reward == 0){
                                    //保存剩余时间(秒)
                                    SpUtils.put(context, "DOUBLE_CARD_REMAINING_SEC", Long.valueOf(baseEntity.data.double_card_remaining_sec));
                                    //保存双倍卡状态
                                    SpUtils.put(context, "DOUBLE_CARD_STATUS", Integer.valueOf(baseEntity.data.double_card_status));

                                    if(baseEntity.data.double_card_status == 1){
                                        //弹加速卡
                                        showAcceleratorDialog();
                                    }

                                    updateDoubleCardBadge();

                                }

                                RewardEntity rewardEntity = baseEntity.data;
                                if (rewardEntity != null) {
                                    // 普通进度
                                    if(rewardEntity.reward.num != 0){
                                        UserEntity userEntity = app.getUserInfo();
                                        MobclickAgent.onEvent(context, "xiaoshipinjianglihuoqu");
                                        StatService.onEvent(context,"xiaoshipinjianglihuoqu","baidu");

                                        int double_card_event_flag = Integer.parseInt(SpUtils.get(activity, "DOUBLE_CARD_EVENT_FLAG", 0).toString());

                                        if (TextUtils.equals("coin",
                                                rewardEntity.reward.reward_type)) {//返回金币
                                            int totalCoin = (int) rewardEntity.reward.num;
                                            // With an active card and an event flag from 4 to 7,
                                            // the credit is the base amount plus
                                            // RewardCalculator.multiply(num, rate), with 1f passed
                                            // to parseOrDefault as the default rate.
                                            if(baseEntity.data.double_card_status == 1 && (
                                                    double_card_event_flag == 4 || double_card_event_flag==5
                                            || double_card_event_flag == 6 || double_card_event_flag==7)){
                                                /**
                                                 * 双倍卡开启时按加成比例增加收益
                                                 */
                                                totalCoin = totalCoin +
                                                        (int) RewardCalculator.multiply(rewardEntity.reward.num, RewardCalculator.parseOrDefault(mDoubleCardPro, 1f));
                                            }
                                            userEntity.setCoin(userEntity.getCoin() + totalCoin);// 保存金币

                                            // The format always gets the total coins for %d; the
                                            // rate fills %s only when the card line was appended,
                                            // and otherwise the extra argument is ignored by
                                            // String.format.
                                            if (rewardEntity.reward.num > 0) {
                                                StringBuffer coinInfo = new StringBuffer("<font color='#FFF620'>+%d金币</font> 小视频奖励");
                                                if((baseEntity.data.double_card_status == 1 && (
                                                        double_card_event_flag == 4 || double_card_event_flag==5
                                                        || double_card_event_flag == 6 || double_card_event_flag==7))){
                                                    int type = Integer.parseInt(SpUtils.get(activity, "DOUBLE_CARD_TYPE", 0).toString());
                                                    if(type != 0){
                                                        //埋点事件
                                                        MobclickAgent.onEvent(activity, type == 1 ? "xinrenjiasukadancichufa" :
                                                                (type == 2 ? "chengzhangjiasukadancichufa" : "huiliujiasukadancichufa"));

                                                        StatService.onEvent(activity, type == 1 ? "xinrenjiasukadancichufa" :
                                                                (type == 2 ? "chengzhangjiasukadancichufa" : "huiliujiasukadancichufa"),"baidu");

                                                        coinInfo.append("<br/>");
                                                        coinInfo.append(type == 1 ? "新人加倍卡" :
                                                                (type == 2 ? "活跃加倍卡" : "回归加倍卡"));
                                                        coinInfo.append("x%s倍");
                                                    }
                                                }
                                                String toastText = String.format(Locale.US, coinInfo.toString(),
                                                        totalCoin, mDoubleCardPro);
                                                view.showToast(toastText);
                                            }
                                        } else {
                                            // Any reward type other than coin is added to the cash
                                            // balance.
                                            userEntity.setBalance(userEntity.getBalance() + rewardEntity.reward.num);//余额
                                        }

                                        // The user is saved before the event is posted, so
                                        // listeners read the new totals.
                                        DataManager.getInstance(context).saveUser(userEntity);
                                        EventBus.getDefault().post(new UserInfoUpdate(true, TextUtils.equals("coin",
                                                rewardEntity.reward.reward_type) ? "coin" : "cash"));
                                    }
                                    //状态判断
                                    if (rewardEntity.is_finish == 2) {//当前视频奖励完成
                                        video.isReceiveReward = true;
                                        view.setEnabled(false);
                                        showOverTipDelayed(view, R.string.reward_small_toast_over_this);
                                        SpUtils.put(context, "SIGNLE_SMALLVIDEO_REWARD_OVER_TIME" + id,
                                                Long.valueOf(baseEntity.server_time));
                                        MobclickAgent.onEvent(context, "xiaoshipindangejianglishangxian");
                                        StatService.onEvent(context,"xspdgjlsx","baidu");
                                    } else if (rewardEntity.is_finish == 1) {//全部奖励完成
                                        view.setEnabled(false);
                                        showOverTipDelayed(view, R.string.reward_small_toast_over_day);
                                        SpUtils.put(context, "ALL_SMALLVIDEO_REWARD_OVER_TIME" + id, Long.valueOf(baseEntity
                                                .server_time));
                                        MobclickAgent.onEvent(context, "xiaoshipinquantianjianglishagnxian");
                                        StatService.onEvent(context,"xspqtjlsxcs","baidu");
                                    }
                                }
                            } else if (baseEntity.code == 5002) {//当前奖励完成
                                video.isReceiveReward = true;//当前奖励完成
                                view.setEnabled(false);
                            } else if (baseEntity.code == 5001) {//全部奖励完成
                                view.setEnabled(false);
                                SpUtils.put(context, "ALL_SMALLVIDEO_REWARD_OVER_TIME" + id, Long.valueOf(baseEntity
                                        .server_time));
                            } else if (baseEntity.code == 5003) {
                                view.setEnabled(false);
                                ToastUtils.showShort(baseEntity.message);
                            } else if (baseEntity.code == 142) {
                                TaoApplication.getInstance().logout();
                                view.setEnabled(false);
                                ToastUtils.showShort(baseEntity.message);
                            }
                        }

                    }
                });

    }


    @Override
    public void onComplete() {
        // Ring completion pays for the row on screen, and is skipped while the host activity is
        // finishing.
        if (!((BaseActivity) context).isFinishing()) {
            reportReward(myRewardTimer, adapter.getVideoAt(findFirstVisiblePosition(videoRecyclerView)));
        }
    }

    @Override
    public void onProgress(float progress) {
        // Saved in the application so that the next page and showRewardTimer resume from the same
        // point.
        TaoApplication.getInstance().setVideoProgress(progress);
    }

    @Override
    public void onClick(View view) {
        // The real ring is registered as this listener, but only a view with id
        // news_income_container acts, and only for a logged-in user.
        switch (view.getId()) {
            case R.id.news_income_container://进入奖励详情
                if(!app.isLogin()){
                    return;
                }
                MobclickAgent.onEvent(context, "xiaoshipinhongbaodianji");
                Bundle bundle = new Bundle();
                bundle.putString("TYPE", "video");
                navigateTo(ReadIncomeDdetailActivity.class,bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 获取双倍卡数据
     */
    private void fetchAccelerator() {
        // Does nothing without a token; otherwise it covers the page with the loading state until
        // the call ends.
        if (TextUtils.isEmpty(app.getToken())) {
            return;
        }
        final StringBuffer paramBuffer = new StringBuffer("token=").append(app.getToken());
        showLoading();
        ApiManager.getInstance(activity).api.getAcceleratorCard(
                paramBuffer.toString()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseEntity<AcceletorCardEntity>>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                        showContent();

                        // In RxJava, onNext runs before onCompleted, so the dialog reads the
                        // values just stored; after an error no dialog appears.
                        showAcceleratorDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showContent();
                    }

                    @Override
                    public void onNext(BaseEntity<AcceletorCardEntity> entity) {
                        // Only code 0 stores the six double-card values that updateDoubleCardBadge
                        // and reportReward read later.
                        if (entity.code == 0) {
                            //保存事件标签
                            SpUtils.put(context, "DOUBLE_CARD_EVENT_FLAG", Integer.valueOf(entity.data.double_card_event_flag));
                            //保存双倍卡加成比例
                            SpUtils.put(context, "DOUBLE_CARD_PRO", Float.valueOf(entity.data.double_card_pro));
                            //保存剩余时间(秒)
                            SpUtils.put(context, "DOUBLE_CARD_REMAINING_SEC", Long.valueOf(entity.data.double_card_remaining_sec));
                            //保存双倍卡类型
                            SpUtils.put(context, "DOUBLE_CARD_TYPE", Integer.valueOf(entity.data.double_card_type));
                            //保存双倍卡事件文案
                            SpUtils.put(context, "DOUBLE_CARD_EVENT_TEXT", entity.data.double_card_event_text);
                            //保存双倍卡状态
                            SpUtils.put(context, "DOUBLE_CARD_STATUS", Integer.valueOf(entity.data.double_card_status));
                        }
                    }
                });
    }

    /**
     * 加速卡弹窗
     */
    private void showAcceleratorDialog() {
        // A new dialog is built on each call; dismissing it stops the card's countdown.
        final View cardView = LayoutInflater.from(activity).inflate(R.layout.dialog_accelerator_card, null);
        final AcceleratorCardViewHolder viewHolder = new AcceleratorCardViewHolder(cardView);
        final CustomDialog cardDialog = new CustomDialog(activity, cardView, R.style.custom_dialog);
        viewHolder.bindCard(activity);
        viewHolder.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardDialog.dismiss();
            }
        });
        cardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                viewHolder.stopCountdown();
            }
        });
        cardDialog.show();
    }

    @Override
    public void onAdButtonReady(final View button, final int position) {
        // Leaves the popup off when another tab is selected in MainActivity, when there is no
        // data, when the row is out of range or not the current page, when the button sits at x 0,
        // or when the row is not an ad with key 101 or 0.
        if (activity != null && activity instanceof MainActivity
                && ((MainActivity) activity).getCurrentTab() != 1) {
            return;
        }
        if (adapter == null || adapter.getData() == null) {
            return;
        }
        if (position >= adapter.getItemCount()) {
            return;
        } else if (position != findFirstVisiblePosition(videoRecyclerView)) {
            return;
        }
        int index[] = new int[2];
        button.getLocationOnScreen(index);
        if (index[0] == 0) {
            return;
        }
        VideoEntity video = adapter.getData().get(position);
        if (video == null || !(video.ad_key == 101 || video.ad_key == 0)) {
            return;
        }
        // Built only when absent; dismissAdTip clears it, so each new ad gets its own content and
        // listeners.
        if (adPopup == null) {
            MyRelativeLayout contentView = (MyRelativeLayout)
                    LayoutInflater.from(activity).inflate(R.layout.pop_small_ad_btn_tip, null, false);
            adPopup = new CountdownHelper.Builder(activity)
                    .setContentView(contentView)
                    .setSize(ScreenUtils.dp2px(activity, 256f),
                            ScreenUtils.dp2px(activity, 150f))
                    .setBackgroundAlpha(1f)
                    .setOutsideTouchable(false)
                    .build();
            ImageView img = (ImageView) contentView.findViewById(R.id.iv_icon);
            Button btn = (Button) contentView.findViewById(R.id.btn_ad);
            btn.setClickable(false);
            TextView title = (TextView) contentView.findViewById(R.id.tv_title);
            TextView description = (TextView) contentView.findViewById(R.id.tv_description);
            ThrottledClickListener listener = new ThrottledClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Any tap except the close button forwards to the row's own ad button; every
                    // tap closes the popup.
                    if (v.getId() != R.id.btn_close) {
                        button.performClick();
                        MobclickAgent.onEvent(context, "xiaoshipintanchuangguanggaodianji");
                    }
                    dismissAdTip();
                }
            };
            contentView.findViewById(R.id.btn_close).setOnClickListener(listener);
            if (video.ad_key == 0) {
                // Key 0 takes the first native ad from the shared AdManager.nativeAds list and
                // removes it, so each native ad is used once; the list must not be empty here.
                final NativeAdModel model = (NativeAdModel) AdManager.nativeAds.get(0);
                AdManager.nativeAds.remove(0);
                Glide.with(this).load(model.getImageUrl()).
                        centerCrop().into(img);
                title.setText(model.getTitle());
                description.setText(model.getDescription());
                btn.setText(model.isApp() ? "立即下载" : "查看详情");
                /**
                 * 穿山甲广告使用自定义点击回调
                 */
                if (model.getOrigin() instanceof TTFeedAd) {
                    contentView.setOnMyClickListener(new MyRelativeLayout.OnMyClickListener() {
                        @Override
                        public void onMyClick(View v) {
                            model.onClick(v);
                            MobclickAgent.onEvent(context, "xiaoshipintanchuangguanggaodianji");
                        }
                    });
                } else {
                    contentView.setOnClickListener(listener);
                    description.setOnClickListener(listener);
                    btn.setOnClickListener(listener);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TaoApplication.getInstance().recordAdClick();
                            model.onClick(v);
                            MobclickAgent.onEvent(context, "xiaoshipintanchuangguanggaodianji");
                        }
                    });
                }
                model.onDisplay(contentView);
            } else {
                // Key 101 rows carry their own draw ad in adObj, so the popup's text and icon come
                // from that object.
                final TTDrawFeedAd drawAd = (TTDrawFeedAd) video.adObj;
                Glide.with(this).load(drawAd.getIcon()
                        .getImageUrl()).centerCrop().into(img);
                title.setText(drawAd.getTitle());
                description.setText(drawAd.getDescription());
                btn.setText(drawAd.getButtonText());

                contentView.setOnClickListener(listener);
                description.setOnClickListener(listener);
                btn.setOnClickListener(listener);
            }

        }
        // x lines up with the button, and y puts the 150dp popup's bottom on the button's bottom.
        // For example, top 1600, height 100 and 150dp equal to 450px give y 1250, so the popup's
        // bottom is at 1700.
        adPopupX = index[0];
        adPopupY = index[1] - (ScreenUtils.dp2px(activity, 150f)) + button
                .getMeasuredHeight();
        adPopup.setAnimationStyle(R.style.pop_animation);
        adPopup.showAtLocation(button, Gravity.NO_GRAVITY,
                adPopupX, adPopupY);
    }

    public void dismissAdTip() {
        // Logs the close event whenever a showing popup is dismissed, including when a drag
        // dismisses it.
        if (adPopup != null && adPopup.isShowing()) {
            MobclickAgent.onEvent(context, "xiaoshipintanchuangguanggaodianjiguanbi");
            adPopup.dismiss();
            adPopup = null;
        }
    }

    /**
     * Returns null with no data, with currentPosition at -1 or past the end, or for an entry with
     * an empty id.
     */
    public String getCurrentVideoId() {
        if (adapter == null || adapter.getData() == null) {
            return null;
        }
        int size = adapter.getData().size();
        if(size<=currentPosition||currentPosition==-1){
            return null;
        }
        VideoEntity entity = adapter.getData().get(currentPosition);
        if(TextUtils.isEmpty(entity.getId())){
            return null;
        }
        return entity.getId();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public List<VideoEntity> getVideoList() {
        if (adapter != null) {
            return adapter.getData();
        }
        return null;
    }

    /**
     * Share callbacks: the start of a share already notifies the adapter, and a result logs and
     * reports action 3 for pendingVideo.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils2.d(TAG, "onStart");
            if (adapter != null) {
                adapter.onShareSuccess();
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils2.d(TAG, "onResult" + platform.toString());
            MobclickAgent.onEvent(context, "xiaoshipinzhuanfa");
            SourceSettingManager.getInstance(app).reportAction("3", pendingVideo.id, null);//小视频
        }

        @Override
        @SuppressLint("StringFormatInvalid")
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils2.d(TAG, "onError" + t.getMessage());
            // Only errors whose message contains 2008 get a toast, using the not-installed text
            // for the WeChat, QQ and Qzone targets; other errors are only logged.
            if (t.getMessage() != null && t.getMessage().indexOf("2008") != -1) {
                String errorInfo = null;
                String wordError = getResources().getString(R.string.share_error_not_install);
                switch (platform) {
                    case WEIXIN:
                    case WEIXIN_CIRCLE:
                        errorInfo = String.format(wordError, getResources().getString(R.string.wchat));
                        break;
                    case QQ:
                        errorInfo = String.format(wordError, "QQ");
                        break;
                    case QZONE:
                        errorInfo = String.format(wordError, getResources().getString(R.string.qzone));
                        break;
                    default:
                        break;
                }
                if (errorInfo != null) {
                    ToastUtils.showShort(errorInfo);
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils2.d(TAG, "onCancel");
        }
    };

}
