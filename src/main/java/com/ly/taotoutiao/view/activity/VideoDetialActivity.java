/*
 * Shows one video in an embedded WebView, runs a circular countdown that earns a viewing reward,
 * and lists recommended videos below the player. initView builds the adapter, reads the Video from
 * the intent and sizes the WebView; initData then picks the player URL by video_source, decides
 * whether the countdown applies and starts the first recommendation load. A single Handler drives
 * two repeating Runnables: progressRunnable advances the ring once per second and calls
 * reportReadFlag when it reaches 100, and recommendRunnable refreshes the adapter's first ad every
 * 10 seconds. onPause removes both Runnables and onResume reposts them. Reward state is shared
 * through the app object, the video's isReceiveReward flag and day-stamped SpUtils keys.
 */
package com.ly.taotoutiao.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.callback.ResultListener;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.RewardEntity;
import com.ly.taotoutiao.model.eventbus.UserInfoUpdate;
import com.ly.taotoutiao.model.eventbus.VideoEntityEvent;
import com.ly.taotoutiao.model.initsetting.SwitchInfoEntity;
import com.ly.taotoutiao.model.news.SourceEntity;
import com.ly.taotoutiao.model.report.NewsReadFlagEntity;
import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.model.videos.Video;
import com.ly.taotoutiao.news.NewsLoader;
import com.ly.taotoutiao.news.callback.DataCallback;
import com.ly.taotoutiao.utils.AdRedPacketUtils;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.ScreenUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.utils.TimeUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;
import com.ly.taotoutiao.view.adapter.news.viewholder.RewardTipViewHolder;
import com.ly.taotoutiao.view.adapter.video.VideoDetialAdapter;
import com.ly.taotoutiao.widget.BalanceRewardToast;
import com.ly.taotoutiao.widget.CircleProgressBar;
import com.ly.taotoutiao.widget.CoinRewardToast;
import com.ly.taotoutiao.widget.CustomPopupWindow;
import com.ly.taotoutiao.widget.RLinearLayoutManager;
import com.ly.taotoutiao.widget.loadrecycleview.LoadMoreHelper;
import com.ly.taotoutiao.widget.loadrecycleview.widget.LoadingFooter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 视频详情页
 */
public class VideoDetialActivity extends BaseLoadMoreActivity implements View.OnClickListener, ResultListener, VideoDetialAdapter.VideoClickListener {

    //缓存接口返回的回话
    private String backData;

    /**
     * Intent extra holding the list position of the opened video; initData reads it with -1 as the
     * default, and reward events for the list are posted only when it is not -1.
     */
    public static final String POSITION_EXTRA="VIDEO_ENTITY_POSITION";

    /**
     * Intent extra naming the category; loadRecommend uses it to choose the channel type and
     * sources, and onVideoClick passes it on to the next detail page.
     */
    public static final String CATEGORY_NAME_EXTRA = "CATEGORY_NAME";
    private String categoryName; //分类名称

    @BindView(R.id.circle_progress)
    CircleProgressBar mCircleProgress;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mMultipleStatusView;

    @BindView(R.id.news_income_container)
    RelativeLayout newsIncomeContainer;
    /**
     * Player surface; initData loads either a URL or iframe HTML into it, and onDestroy blanks,
     * destroys and nulls it.
     */
    @BindView(R.id.rl_vedio)
    WebView mWebView;
    /**
     * Enabled only while the current video can still earn a reward; every response path that marks
     * the video rewarded also disables it.
     */
    @BindView(R.id.btn_circle)
    TextView btnCircle;//圆圈

    /**
     * Read once in initView. When it is null, ads default to on and the countdown never starts,
     * because initData and startRewardTimer both require a non-null value with reward and view
     * both false.
     */
    private SwitchInfoEntity switchInfo;//初始化设置信息

    public static final String VIDEO_EXTRA = "VEDIO";

    /**
     * Position in the calling list, or -1 when the extra is absent.
     */
    private int entityPosition;
    /**
     * Read from the intent in initView, before initData runs; when null, initData returns right
     * after reading the extras, so no URL, countdown or recommendations are loaded.
     */
    private Video video;

    VideoDetialAdapter adapter;

    private View rewardCashView;
    /**
     * Holds whichever popup was built last, either the limit toast or the login prompt; onResume
     * does not restart the countdown while it is showing.
     */
    CustomPopupWindow rewardDialog;

    /**
     * For sources other than 3 and 7, the {paly_url} placeholder is replaced with the player URL
     * and the result is loaded as HTML data rather than as a URL.
     */
    private String iframeTemplate = "<iframe src='{paly_url}' frameborder='0' width='100%' height='100%' allowfullscreen='false'></iframe>";

    /**
     * Shared by both repeating Runnables; onDestroy removes their callbacks and then sets it to
     * null.
     */
    private Handler handler = new Handler();//用于定时刷新进度和推荐列表
    /**
     * Keeps startRewardTimer from posting progressRunnable twice; it is reset only when the ticks
     * stop so that a guest can be shown the login prompt.
     */
    private boolean isRewardTimerRunning = false;//进度条状态执行或停止

    @Override
    public void onLoadMore() {
        // The isLoading guard keeps scroll events from starting a second request while one is
        // still pending.
        if (video != null && video.isShowRecommend && !isLoading) {
            loadRecommend(false);
        }
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void initView() {

        //获取SwitchInfoEntity中初始化设置信息数据
        switchInfo = app.getSwitchInfo();
        // Ads default to on when no switch info is cached. The adapter and layout manager are set
        // before super.initView(), so getAdapter() is non-null from then on.
        adapter = new VideoDetialAdapter(this, switchInfo == null ? true : switchInfo.ads);
        // Clicks on recommended videos come back to onVideoClick.
        adapter.setItemClickListener(this);
        adapter.setAdClickListener(this);
        mRecyclerView.setLayoutManager(new RLinearLayoutManager(this));
        super.initView();

        video = getIntent().getParcelableExtra(VIDEO_EXTRA);
        //获取设置WebView提供的布局对象
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
        // Source 7 sizes the player to its content. Every other case uses a fixed fraction of the
        // screen width, e.g. a 1000 px wide screen gives int(563.88) = 563 px.
        if (video != null) {
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            if (video.video_source == 7){//百度视频
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            } else {//其它视频
                layoutParams.height = (int) (ScreenUtils.getScreenWidth((Context) this) * 0.5638888888888889);
            }
        } else {
            layoutParams.height = (int) (ScreenUtils.getScreenWidth((Context) this) * 0.5638888888888889);
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        //给WebView设置好布局
        mWebView.setLayoutParams(layoutParams);
        //对WebView进行设置
        setupWebView();
    }

    @Override
    public void initData() {
        //订阅者需要添加注册这一句代码
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            // EventBus throws when the same subscriber registers twice, hence the isRegistered
            // check.
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        //获取传递来的视频位置以及分类名称
        entityPosition = getIntent().getIntExtra(POSITION_EXTRA, -1);
        categoryName = getIntent().getStringExtra(CATEGORY_NAME_EXTRA);

        if (video == null) return;
        //今天的视频奖励已全部领取
        long allVideoRewardOverTime = Long.valueOf(SpUtils.get(this, "ALL_VIDEO_REWARD_OVER_TIME", 0L).toString());
        // The stored value is the server time of the response that ended all video rewards; if its
        // day matches today's server day, the video counts as already rewarded. The default 0
        // falls on a different day, so nothing is marked then.
        if (TimeUtils.getDayNumber(allVideoRewardOverTime) == TimeUtils.getDayNumber(app.getServerTime())) {
            video.isReceiveReward = true;
        }
        // Source 7 videos are not handed to the adapter.
        if (video.video_source != 7){
            adapter.setVideo(video);
        }
        // A guest on a device that is not new never gets the countdown: the video is marked
        // rewarded here, and the next check skips the progress UI.
        if (TextUtils.isEmpty(app.getToken()) && !app.isNewDevice()) {
            video.isReceiveReward = true;
        }

        adapter.setShowRedPacketHint(!TextUtils.isEmpty(app.getToken()));
        if (!(TextUtils.isEmpty(app.getToken()) && !app.isNewDevice())) {
            // The ring is shown only when switch info exists with reward and view both false. It
            // resumes from the progress cached in the app, unless the video is already rewarded,
            // in which case it shows 0.
            if (switchInfo != null && !switchInfo.reward && !switchInfo.view) {
                newsIncomeContainer.setVisibility(View.VISIBLE);
                if (video.isReceiveReward) {
                    mCircleProgress.setProgress(0);
                } else {
                    mCircleProgress.setProgress(app.getVideoProgress());
                }
                btnCircle.setEnabled(!video.isReceiveReward);
                startRewardTimer();
            }
        }

        String url;
        // Sources 3 and 7 load a URL directly. Any other source value builds a player URL from
        // sourceQipuId, videoId and appid and wraps it in the iframe template.
        if (video.video_source == 3) {//360视频
            url = "http://k.360kan.com/video/share/detail/{vid}?&dl={appid}&onlyplayer=1&autoplay=1&fixedplayer=1"
                    .replace("{vid}", video.videoId)
                    .replace("{appid}", video.appid);
            mWebView.loadUrl(url);

        } else if (video.video_source == 7) {//百度视频
            url = video.baidu_video_url;
            mWebView.loadUrl(url);

        } else {//爱奇艺
            url = "http://m.iqiyi.com/shareplay.html?vid={vid}&aid=&tvId={tvId}&coop={coop}&autoplay=1&fullscreen=0"
                    .replace("{vid}", video.sourceQipuId)
                    .replace("{tvId}", video.videoId)
                    .replace("{coop}", video.appid);
            mWebView.loadData(iframeTemplate.replace("{paly_url}", url), "text/html; charset=UTF-8", null);
        }
        //打印视频地址
        LogUtils2.debug("=====", "视频Url" + url);
        //展示推荐视频时读取推荐总页数并加载推荐列表
        if (video != null && video.isShowRecommend) {
            // The total page count defaults to 3 when nothing is stored. The first load resets the
            // list, and recommendRunnable first fires after 10 seconds.
            mTotalPage = Integer.valueOf(SpUtils.get(this, "VIDEO_RECOMMEND_TOTAL_PAGE_NUM", 3).toString());
            loadRecommend(true);
            this.handler.postDelayed(recommendRunnable, 10000);
        }

        newsIncomeContainer.setOnClickListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void setupWebView() {
        // Turns on JavaScript, DOM storage, database and app cache, and a wide viewport so
        // embedded players can run, while zoom and long-press are turned off.
        WebSettings webSettings = mWebView.getSettings();

        // 启用javascript
        webSettings.setJavaScriptEnabled(true);
        // 开启图片加载
        webSettings.setLoadsImagesAutomatically(true);
        // 设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); // 将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        //视频播放相关的设置
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(false);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setSupportZoom(false);
        CookieManager.getInstance().setAcceptCookie(true);

        if (Build.VERSION.SDK_INT > 8){
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }

        mWebView.setLongClickable(false);

        mWebView.setScrollbarFadingEnabled(true);//设置滚动条的显示
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);//设置滚动条的样式
        mWebView.setDrawingCacheEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps any URL that starts with http, which includes https,
                // inside this WebView; other schemes fall back to the default handling.
                if (url.startsWith("http")) {
                    return false;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        //设置Webview缓存
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

    }

    /**
     * Every 10 seconds, asks the adapter to reset its first ad and then reschedules itself;
     * onPause removes it and onResume restarts it after 5 seconds.
     */
    private Runnable recommendRunnable = new Runnable() {
        @Override
        public void run() {
            VideoDetialActivity.this.adapter.resetFirstAd();
            VideoDetialActivity.this.handler.postDelayed(this, 10000);
        }
    };

    /**
     * Set just before a request is sent and cleared in both callbacks, so onLoadMore sends at most
     * one recommendation request at a time.
     */
    private boolean isLoading = false;

    private void loadRecommend(final boolean isResetList) {

        // Without a network, the no-network view appears after 1 second and isLoading stays false,
        // so a later scroll can retry.
        if (!NetworkUtils.isNetworkConnected(this)) {
            mMultipleStatusView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMultipleStatusView.showNoNetwork();
                }
            }, 1000);
            return;
        }

        // Source 7 never loads recommendations.
        if(video!=null &&  video.video_source == 7){//百度视频
            return;
        }

        // The category named 视频 uses channel type 1 and any other category uses 2; when no sources
        // exist for that pair, nothing is requested.
        int channelType = categoryName.equals("视频") ? 1 : 2;
        List<SourceEntity> sourceEntities = DataManager.getInstance(this).getSources(categoryName, channelType);
        if (sourceEntities == null || sourceEntities.size() == 0) return;
        isLoading = true;
        Map<String, String> params = new HashMap<>();
        //首次进入时backData为空，不是首次则会从返回值中获取backData
        params.put("backdata", backData);
        // backdata is null on the first request; after that it carries the value taken from the
        // first item of the previous response.
        params.put("pageNo", String.valueOf(mCurrentPage));//当前页码
        // isRefresh is 0 for a reset load and 1 for a load-more.
        params.put("isRefresh", isResetList ? "0" : "1");//是否刷新列表
        NewsLoader.getInstance(this).loadNews(sourceEntities, params, 3, new DataCallback() {
            @Override
            public void onSuccess(List<Object> list, boolean isEnd, int totalPage) {

                // Any exception, such as an empty list or a first item that is not a Video, is
                // swallowed before mCurrentPage advances, so the same page is requested again; the
                // footer is reset either way.
                try {
                    isLoading = false;
                    //backData,用来缓存接口返回的回话
                    VideoDetialActivity.this.backData = ((Video) list.get(0)).KKanBackdata;

                    //判断是否刷新列表,刷新列表则清除列表
                    if (isResetList) {
                        // A reset clears the adapter first, so the new page replaces the old list
                        // instead of adding to it.
                        VideoDetialActivity.this.adapter.clearItems();
                        VideoDetialActivity.this.adapter.prependItems(list, isEnd, totalPage);
                    } else {
                        VideoDetialActivity.this.adapter.appendItems(list, isEnd, totalPage);
                    }
                    //自增
                    VideoDetialActivity.this.mCurrentPage++;
                } catch (Exception ex) {
                }
                LoadMoreHelper.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);

            }

            @Override
            public void onFailure(String errorMsg) {
                // Failure clears only isLoading; the footer and page number stay as they are.
                isLoading = false;
            }
        });


    }

    @Override
    public void onVideoClick(int position, Video video) {
        // Opens a fresh detail page for the clicked video, with the same category and the clicked
        // position, and finishes this one so detail pages do not stack.
        Bundle bundle = new Bundle();
        bundle.putParcelable(VideoDetialActivity.VIDEO_EXTRA, video);
        bundle.putString(VideoDetialActivity.CATEGORY_NAME_EXTRA, categoryName);
        bundle.putInt(VideoDetialActivity.POSITION_EXTRA, position);
        openActivityWithExtras(VideoDetialActivity.class, bundle);
        finish();
        // Code after finish() still runs. If the server day is later than the stored all-rewards
        // day, the stamp is cleared to 0; e.g. a stamp from day 100 checked on day 101 is cleared,
        // so the next page can count rewards again.
        long allVideoRewardOverTime = Long.valueOf(SpUtils.get(this, "ALL_VIDEO_REWARD_OVER_TIME", 0L).toString());
        //日期判断，如果跨越天数 则把全部视频的奖励状态给清空掉
        if (TimeUtils.getDayNumber(app.getServerTime()) > TimeUtils.getDayNumber(allVideoRewardOverTime)) {
            SpUtils.put(this, "ALL_VIDEO_REWARD_OVER_TIME", 0L);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_income_container:
                // Guests cannot open the income detail, so the click is ignored.
                if (TextUtils.isEmpty(app.getToken())) return;
                Bundle bundle = new Bundle();
                bundle.putString("TYPE", "video");
                openActivityWithExtras(ReadIncomeDdetailActivity.class, bundle);
                //收益明细统计按钮点击事件
                MobclickAgent.onEvent(this, "shipinyuedubutton");
                break;
        }

    }


    /**
     * 开始视频浏览奖励倒计时
     */
    private void startRewardTimer() {
        // If any guard fails the ring stays idle; otherwise the first tick runs 1 second after the
        // call.
        if (switchInfo == null || switchInfo.reward || switchInfo.view || video == null || video.isReceiveReward)
            return;

        if (!isRewardTimerRunning) {
            isRewardTimerRunning = true;
            //handle延时，传递runnable的内容
            if (handler != null && progressRunnable != null) {
                handler.postDelayed(progressRunnable, 1000);
            }
        }
    }


    /**
     * 看完视频上报服务器领取奖励
     */
    private void reportReadFlag(NewsReadFlagEntity newsReadFlagEntity) {
        // Sends nothing unless a stored user with a token exists. The entity is signed into
        // data_info, then the whole map is signed again; the response is handled on the main
        // thread and errors are ignored, so the ticks keep running.
        if (app.getUserInfo() != null && app.getUserInfo().getToken() != null) {
            Map<String, String> map = new HashMap<>();
            map.put("token", app.getToken());
            map.put("data_info", SignUtils.sign(newsReadFlagEntity));

            ApiManager.getInstance(this).service.submitReadFlag(SignUtils.sign(map))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseEntity<RewardEntity>) o);
                        }

                        public void handleResponse(BaseEntity<RewardEntity> reward) {
                            // Server time is saved before any branch, so that later day
                            // comparisons use it.
                            app.setServerTime(reward.server_time);
                            // Code 0: a missing or zero reward shows nothing. Otherwise a coin
                            // reward adds the integer part of num to the coins, and any other type
                            // adds num to the balance; the user is then saved and broadcast as a
                            // coin or cash update.
                            if (reward.code == 0) {//领取成功
                                //显示奖励并更新用户信息
                                if (reward.data.reward != null && reward.data.reward.num != 0) {
                                    UserEntity userEntity = app.getUserInfo();
                                    RewardEntity.Reward rd = reward.data.reward;
                                    if (TextUtils.equals("coin", rd.reward_type)) {
                                        CoinRewardToast toast = CoinRewardToast.create(VideoDetialActivity.this, (int) rd.num, Toast.LENGTH_LONG, getString(R.string.video_reward));
                                        toast.setPosition(Gravity.CENTER, 0, 0);
                                        toast.show();
                                        userEntity.setCoin(userEntity.getCoin() + (int) rd.num);
                                    } else {
                                        BalanceRewardToast toast = BalanceRewardToast.create(VideoDetialActivity.this, String.valueOf(rd.num), Toast.LENGTH_LONG, getString(R.string.video_reward));
                                        toast.setPosition(Gravity.CENTER, 0, 0);
                                        toast.show();
                                        userEntity.setBalance(userEntity.getBalance() + rd.num);
                                    }

                                    DataManager.getInstance(VideoDetialActivity.this).saveUserEntity(userEntity);
                                    //发送消息给订阅者
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new UserInfoUpdate(true, TextUtils.equals("coin", rd.reward_type) ? "coin" : "cash"));
                                }

                                // is_finish 1 ends rewards for the whole day. The all-videos key
                                // is stamped so initData marks later videos rewarded, the list
                                // item is updated when the position is known, and the ticks stop
                                // with the cached progress cleared.
                                if (reward.data.is_finish == 1) {//全部视频任务完成了
                                    video.isReceiveReward = true;
                                    btnCircle.setEnabled(!video.isReceiveReward);
                                    mCircleProgress.setProgress(0);//进度条变成0
                                    SpUtils.put(VideoDetialActivity.this, "ALL_VIDEO_REWARD_OVER_TIME",
                                            reward.server_time);

                                    //通知列表该视频的状态已经完成
                                    if(entityPosition != -1) {
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new VideoEntityEvent(entityPosition, video));
                                    }
                                    showToast("今天的视频奖励已经全部领取完了！");

                                    if (handler != null && progressRunnable != null) {
                                        app.setVideoProgress(0);
                                        handler.removeCallbacks(progressRunnable);
                                    }

                                } else if (reward.data.is_finish == 2) {//当前视频任务完成了

                                    // is_finish 2 ends rewards for this video only, so the
                                    // all-videos key is left alone. Any other is_finish value
                                    // leaves the ticks running: the next tick wraps the ring to 0
                                    // and starts another cycle.
                                    video.isReceiveReward = true;
                                    btnCircle.setEnabled(!video.isReceiveReward);
                                    mCircleProgress.setProgress(0);//进度条变成0

                                    if(entityPosition != -1) {
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new VideoEntityEvent(entityPosition, video));
                                    }
                                    //保存领取状态
                                    long signleVideoRewardOverTime = Long.valueOf(SpUtils.get(getApplicationContext(), "SIGNLE_VIDEO_REWARD_OVER_TIME", 0L).toString());
                                    // The limit toast appears only when the single-video stamp is
                                    // from a different day than today, so it shows at most once
                                    // per server day before the stamp is refreshed.
                                    if (TimeUtils.getDayNumber(signleVideoRewardOverTime) != TimeUtils.getDayNumber(app.getServerTime())) {
                                        showToast("这篇视频的奖励已经领取完了！");
                                    }
                                    SpUtils.put(getApplicationContext(), "SIGNLE_VIDEO_REWARD_OVER_TIME",
                                            reward.server_time);
                                    if (handler != null && progressRunnable != null) {
                                        app.setVideoProgress(0);
                                        handler.removeCallbacks(progressRunnable);
                                    }
                                }

                            } else if (reward.code == 142) {//设为不能点击
                                // Code 142 logs the user out and stops the ticks, but does not
                                // mark the video rewarded.
                                app.logout();
                                ToastUtils.show(VideoDetialActivity.this, reward.message);
                                btnCircle.setEnabled(false);//disable
                                mCircleProgress.setProgress(0);//进度条变成0

                                if (handler != null && progressRunnable != null) {
                                    app.setVideoProgress(0);
                                    handler.removeCallbacks(progressRunnable);
                                }
                            } else {//完成或者出错了
                                // Any other code stops rewards for this video. 5002 stamps the
                                // single-video key and 5001 stamps the all-videos key; the 5001
                                // stamp makes initData skip rewards for the rest of that day.
                                if (reward.code == 5002) {
                                    SpUtils.put(getApplicationContext(), "SIGNLE_VIDEO_REWARD_OVER_TIME", reward.server_time);
                                } else if (reward.code == 5001) {
                                    SpUtils.put(getApplicationContext(), "ALL_VIDEO_REWARD_OVER_TIME", reward.server_time);
                                }
                                ToastUtils.show(VideoDetialActivity.this, reward.message);

                                video.isReceiveReward = true;
                                btnCircle.setEnabled(!video.isReceiveReward);
                                mCircleProgress.setProgress(0);//进度条变成0

                                if (handler != null && progressRunnable != null) {
                                    app.setVideoProgress(0);
                                    handler.removeCallbacks(progressRunnable);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * One tick per second. A ring already at 100 or more wraps to 0 before the step is added, and
     * the new value is cached in the app so the next detail page can continue from it.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            float progress = mCircleProgress.getCurrentProgress();
            if (progress >= 100) {
                progress = 0;
            }
            progress += getProgressStep();
            mCircleProgress.setProgress(progress);
            //缓存进度
            app.setVideoProgress(progress);
            // At 100, a guest gets the login prompt and the ticks stop. A logged-in user reports
            // the view and the ticks continue until a response removes the callback. With the
            // default step of 100/30, about 30 ticks fill the ring.
            if (progress >= 100) {
                if (TextUtils.isEmpty(app.getToken())) {
                    VideoDetialActivity.this.showRewardCashDialog();
                    isRewardTimerRunning = false;
                    return;
                }
                reportReadFlag(new NewsReadFlagEntity(video.videoId, "", "2", String.valueOf(System.currentTimeMillis()/1000), String.valueOf(video.video_source)));
            }
            VideoDetialActivity.this.handler.postDelayed(this, 1000);

        }
    };

    /**
     * 圆圈进度条比例为100，所以bar的最大长度为100
     * 每隔1秒，显示进度bar时间增加1/30，就是这个margin
     */
    private float getProgressStep() {
        // The step is 100 divided by VIDEO_LOAD_SEC, which defaults to 30, giving 3.33 per second;
        // a stored 20 gives 5 per second, which fills the ring in 20 ticks. A stored 0 yields
        // Infinity, which fills the ring on the first tick.
        return 100 / Float.valueOf(SpUtils.get(this, "VIDEO_LOAD_SEC", 30).toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isPaused keeps the first onResume after creation from reposting anything; only a return
        // from onPause restarts the Runnables.
        if (isPaused) {
            isPaused = false;
            if (video != null) {
                if (video.isShowRecommend) {
                    this.handler.postDelayed(this.recommendRunnable, 5000);
                }

                // The countdown is not resumed while a popup is showing; the login prompt restarts
                // it from its own dismiss listener.
                if ((rewardDialog == null || !rewardDialog.isShowing())) {
                    if (!video.isReceiveReward && switchInfo != null && !switchInfo.reward && !switchInfo.view) {
                        this.handler.post(this.progressRunnable);
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both Runnables are removed so that nothing ticks or earns a reward while the page is
        // hidden.
        isPaused = true;
        this.handler.removeCallbacks(this.recommendRunnable);
        this.handler.removeCallbacks(this.progressRunnable);
    }

    @Override
    protected void onDestroy() {
        // The WebView is blanked before it is destroyed so that the playing page stops.
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.loadUrl("about:blank");
            mWebView.destroy();
            mWebView = null;
        }

        if (mCircleProgress != null) {
            mCircleProgress.reset();
            mCircleProgress = null;
        }

        //订阅者需要添加取消注册这一句代码
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        // Callbacks are removed before the handler is set to null, and the Runnable fields are
        // then cleared.
        this.handler.removeCallbacks(this.progressRunnable);
        this.handler.removeCallbacks(this.recommendRunnable);
        this.handler = null;
        this.progressRunnable = null;
        this.recommendRunnable = null;
        if (rewardDialog != null && rewardDialog.isShowing()) {
            // Dismissal errors are swallowed so that onDestroy always reaches super.onDestroy().
            try {
                rewardDialog.dismiss();
            } catch (Exception ex) {

            }
        }
        super.onDestroy();
    }

    /**
     * Created together with toastView on the first showToast call and reused for every later
     * message.
     */
    private RewardTipViewHolder tipViewHolder;

    private View toastView;

    /**
     * Places a small popup just right of the income ring, one sixth of the ring's height down, and
     * dismisses it after 2 seconds. Example: a ring at (20, 100) measuring 200 x 60 puts the popup
     * at (220, 110). Each call builds a new popup and stores it in rewardDialog.
     */
    public void showToast(String text) {
        if (toastView == null) {
            toastView = View.inflate(this, R.layout.toast_limit, null);
            tipViewHolder = new RewardTipViewHolder(toastView);
        }
        tipViewHolder.setToastText(text);

        rewardDialog = new CustomPopupWindow.Builder(this)
                .setContentView(toastView)
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundAlpha(1f)
                .setFocusable(true)
                .build();
        int[] positionOfView = new int[2];
        newsIncomeContainer.getLocationOnScreen(positionOfView);

        rewardDialog.showAtLocation(newsIncomeContainer, Gravity.NO_GRAVITY,
                positionOfView[0] + newsIncomeContainer.getWidth(),
                positionOfView[1] + newsIncomeContainer.getHeight() / 6);

        newsIncomeContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rewardDialog != null && rewardDialog.isShowing()) {
                    rewardDialog.dismiss();
                }

            }
        }, 2000);
    }

    /**
     * Set in onPause and read in onResume.
     */
    private boolean isPaused = false;

    /**
     * Runs on the main thread. This page also receives the VideoEntityEvent it posts after a
     * reward, so its own recommendation list is marked too.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoEntityEvent event) {
        adapter.markVideoClicked(event.position, event.videoEntity);
    }

    @Override
    public void onResult2(boolean isHideUnionAd, int unionAdUpdateTime, String reportTrackUrl) {
        // Guests get nothing. unionAdUpdateTime is sent as type and reportTrackUrl as platform,
        // next to the token, and the hide flag is passed separately to
        // AdRedPacketUtils.scheduleRedPacketReward.
        if (TextUtils.isEmpty(app.getToken())) return;
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        params.put("type", String.valueOf(unionAdUpdateTime));
        params.put("platform", reportTrackUrl);
        AdRedPacketUtils.scheduleRedPacketReward(this, isHideUnionAd, params);
    }

    /**
     * Full-screen login prompt for a guest whose ring reached 100. The view is inflated only once,
     * and touches on it are consumed so that nothing reaches the page below.
     */
    public void showRewardCashDialog() {

        if (rewardCashView == null) {
            rewardCashView = View.inflate(this, R.layout.dialog_reward_cash, null);
        }

        try {
            rewardDialog = new CustomPopupWindow.Builder(this)
                    .setContentView(rewardCashView)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setBackgroundAlpha(1f)
                    .setFocusable(true)
                    .build();
            rewardDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing reposts progressRunnable; the ring, still at 100 or more, wraps
                    // to 0 and the guest can fill it again.
                    VideoDetialActivity.this.handler.post(VideoDetialActivity.this.progressRunnable);
                }
            });
            rewardDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            rewardDialog.showAtLocation(newsIncomeContainer,
                    Gravity.TOP, 0, 0);
            rewardCashView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            // The button closes the prompt, which restarts the ticks through the dismiss listener,
            // and then opens WChatLoginActivity.
            rewardCashView.findViewById(R.id.rl_reward_cash).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rewardDialog != null) {
                        rewardDialog.dismiss();
                    }
                    VideoDetialActivity.this.openActivity(WChatLoginActivity.class);
                }
            });

        } catch (Exception ex) {

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vedio_detial;
    }

    @Override
    public String getPageTitle() {
        return "视频详情";
    }
}
