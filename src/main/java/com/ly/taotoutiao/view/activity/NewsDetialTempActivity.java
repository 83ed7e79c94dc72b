/*
 * Shows one news article in a WebView that sits as the first row of a RecyclerView, with
 * recommended news loaded below it, and runs a reading-reward timer on top of it. initView builds
 * the web row, the adapter and the WebScrollHelper. initData reads the article from the launching
 * intent, loads it and chooses between the collapsed and expanded layouts. When a page finishes
 * loading or the user lifts a finger, startReadTimer may start progressRunnable. That runnable
 * fills the shared progress ring once per second and, at 100, either reports the read to the
 * server or asks the user to log in. The server's answer then decides whether the ring keeps
 * running, and share callbacks can claim an extra share reward.
 */
package com.ly.taotoutiao.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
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
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.callback.ResultListener;
import com.ly.taotoutiao.callback.NewsItemCallback;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.RewardEntity;
import com.ly.taotoutiao.model.eventbus.NewsEntityEvent;
import com.ly.taotoutiao.model.eventbus.UserInfoUpdate;
import com.ly.taotoutiao.model.initsetting.SwitchInfoEntity;
import com.ly.taotoutiao.model.news.News;
import com.ly.taotoutiao.model.news.SourceEntity;
import com.ly.taotoutiao.model.report.NewsReadFlagEntity;
import com.ly.taotoutiao.model.sharenews.NewsCoinStatus;
import com.ly.taotoutiao.model.sharenews.ShareNewsReward;
import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.news.NewsLoader;
import com.ly.taotoutiao.news.callback.DataCallback;
import com.ly.taotoutiao.utils.AdRedPacketUtils;
import com.ly.taotoutiao.utils.EncodeUtils;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.ScreenUtils;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.TimeUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.utils.ShareUtils;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;
import com.ly.taotoutiao.view.adapter.NewsDetialAdapter;
import com.ly.taotoutiao.view.adapter.news.viewholder.RewardTipViewHolder;
import com.ly.taotoutiao.widget.BalanceRewardToast;
import com.ly.taotoutiao.widget.CircleProgressBar;
import com.ly.taotoutiao.widget.CoinRewardToast;
import com.ly.taotoutiao.widget.CustomPopupWindow;
import com.ly.taotoutiao.widget.LoadView;
import com.ly.taotoutiao.widget.NewsWebview;
import com.ly.taotoutiao.widget.RLinearLayoutManager;
import com.ly.taotoutiao.widget.WebScrollHelper;
import com.ly.taotoutiao.widget.loadrecycleview.LoadMoreHelper;
import com.ly.taotoutiao.widget.loadrecycleview.widget.LoadingFooter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsDetialTempActivity extends BaseLoadMoreActivity
        implements View.OnClickListener,
        ResultListener,
        NewsItemCallback {

    /**
     * Bundle keys used by onNewsAction and initData; the whole bundle travels under the
     * "NEWSENTITY" extra, and the position is stored as a string, not an int.
     */
    public static final String POSITION_KEY = "NEWS_ENTITY_POSITION";
    public static final String NEWS_URL_KEY_CONST = "NEWS_URL_KEY";
    public static final String CATEGORY_KEY = "NEWS_ENTITY_CATEGORY_KEY";
    public static final String UM_IMAGE_KEY = "UMIMAGE";

    /**
     * Position of this article in the caller's list, or -1 when unknown; when it is -1, no
     * NewsEntityEvent is posted back.
     */
    private int newsPosition;
    private String categoryKey;
    NewsWebview webView;
    private WebSettings webSettings;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.mLoadView)
    LoadView mLoadView;
    @BindView(R.id.circle_progress)
    CircleProgressBar mCircleProgress;
    @BindView(R.id.img_read_gold)
    ImageView imgReadGold;
    @BindView(R.id.news_income_container)
    RelativeLayout newsIncomeContainer;
    @BindView(R.id.btn_circle)
    TextView btnCircle;
    /**
     * Title-bar share button; tapping it shows the rlShareUrl panel of share targets.
     */
    @BindView(R.id.btn_right)
    RelativeLayout imgRight;

    @BindView(R.id.rl_shareurl)
    RelativeLayout rlShareUrl;
    @BindView(R.id.tv_share_qx)
    TextView tvShareQx;
    @BindView(R.id.btn_shareurl_wx)
    TextView btnShareUrlWx;
    @BindView(R.id.btn_shareurl_pyq)
    TextView btnShareUrlPyq;
    @BindView(R.id.btn_shareurl_qq)
    TextView btnShareUrlQq;
    @BindView(R.id.btn_shareurl_zone)
    TextView btnShareUrlZone;

    private RewardTipViewHolder rewardTipViewHolder;
    CustomPopupWindow popupWindow;
    private View cashDialogView;
    private View toastView;
    /**
     * The share fields are copied from the News in initData; getShareUrl and the share buttons
     * read them when a share is clicked.
     */
    String articleUrl;
    String shareTitle;
    String shareDescribe;
    /**
     * Read from SpUtils once per initView; when empty, getShareUrl shares the raw article URL
     * instead of host plus encoded URL.
     */
    String shareHost;
    String shareImageUrl;
    /**
     * A second read of the app switch settings, taken in initData; only the share-reward path
     * reads it (imgReadGold and shareListener).
     */
    SwitchInfoEntity switchInfoCopy;

    /**
     * Set true while a recommend request is in flight, so that onLoadMore does not start a second
     * one at the same time.
     */
    private boolean loadingRecommend = false;
    /**
     * Paging cursors in seconds for source-1 feeds: minBehotTime only grows from the first item of
     * a refresh, and maxBehotTime starts at "now" and only shrinks from the last item of each
     * page.
     */
    private long minBehotTime = 0;
    private long maxBehotTime = System.currentTimeMillis() / 1000;
    NewsDetialAdapter adapter;

    /**
     * Range in seconds, read from SpUtils, from which randomReadSeconds picks how many ticks one
     * timer run lasts.
     */
    private int readLatticeMin;
    private int readLatticeMax;

    /**
     * Set to null in onDestroy; progressRunnable and reportReadFlag check for null before they use
     * it.
     */
    private Handler handler = new Handler();
    /**
     * Ticks left in the current timer run; startReadTimer only starts a run when this is 0, and
     * onPause resets it to 0.
     */
    private int remainingSeconds = 0;
    private boolean timerRunning = false;
    /**
     * Starts true so the first startReadTimer call can run. Each started run sets it false, so a
     * further run needs a fresh downward scroll of more than 5 px, from either the WebView or the
     * RecyclerView.
     */
    private boolean scrollingDown = true;

    TextView showAllButton;
    LinearLayout maskLayout;
    News news;
    /**
     * Cursor for source-0 feeds, taken from east_startkey of the last item of each recommend page;
     * it is null until the first page arrives.
     */
    private String rowKey;
    View webItemView;
    private WebScrollHelper statusHelper;

    /**
     * Server switches; the reward ring is active only when this is non-null and both reward and
     * read are false.
     */
    private SwitchInfoEntity switchInfo;
    /**
     * Share-reward state from fetchReadGoldStatus; 1 means a share reward can be claimed, and
     * shareListener checks for that value.
     */
    int goldStatus;

    @Override
    public void initView() {
        // The web item is inflated with mRecyclerView as its parent but not attached, so it gets
        // RecyclerView.LayoutParams, which initData later casts to and resizes.
        mRecyclerView.setLayoutManager(new RLinearLayoutManager(this));
        webItemView = getLayoutInflater().inflate(R.layout.item_news_detail_webview, mRecyclerView, false);
        webView = (NewsWebview) webItemView.findViewById(R.id.mWebView);
        initWebView();
        showAllButton = (TextView) webItemView.findViewById(R.id.btn_show_all);
        maskLayout = (LinearLayout) webItemView.findViewById(R.id.ll_mask);
        switchInfo = app.getSwitchInfo();
        // Ads default to on when no switch info is loaded, and the last argument tells the adapter
        // whether a login token exists.
        adapter = new NewsDetialAdapter(this, webItemView, switchInfo == null ? true : switchInfo.ads, !TextUtils.isEmpty(app.getToken()));
        super.initView();
        //把网页条目和webView交给列表联动处理
        WebScrollHelper.WebHolder webHolder = new WebScrollHelper.WebHolder(webItemView, webView);
        statusHelper = new WebScrollHelper(webHolder);
        // The helper starts collapsed; initData or the show-all click expands it once the whole
        // article is visible.
        statusHelper.setExpanded(false);
        statusHelper.attachToRecyclerView(mRecyclerView);
        shareHost = (String) SpUtils.get(NewsDetialTempActivity.this, "ARTICLE_SHARE_HOST", "");
    }

    /**
     * Used when the activity is reused for a new article. The old WebView is detached and
     * destroyed first, then initView inflates a fresh web row and initData reads the new intent,
     * so the setIntent call must come before initData.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        releaseWebView();
        initView();
        initData();
    }

    @Override
    public void initData() {
        // The stored time marks when all of today's read rewards ran out. If the server clock is
        // on a later day, the mark is reset to 0 so the new day starts without a limit.
        long allReadRewardOverTime = Long.valueOf(SpUtils.get(getApplicationContext(), "ALL_READ_REWARD_OVER_TIME", 0L).toString());

        LogUtils2.debug(NewsDetialTempActivity.class.getName(), "============time1===" + allReadRewardOverTime);
        //是否是新的一天
        if (TimeUtils.getDayNumber(app.getServerTime()) > TimeUtils.getDayNumber(allReadRewardOverTime)) {
            SpUtils.put(getApplicationContext(), "ALL_READ_REWARD_OVER_TIME", 0L);
        }
        // initData can run again through onNewIntent, so registration is checked to avoid
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getIntent().getBundleExtra("NEWSENTITY");
        newsPosition = Integer.parseInt(bundle.getString(POSITION_KEY, "-1"));
        categoryKey = bundle.getString(CATEGORY_KEY);
        news = bundle.getParcelable(NEWS_URL_KEY_CONST);
        shareImageUrl = bundle.getString(UM_IMAGE_KEY);
        // Without a News there is nothing to load, so the error state is shown and no listeners or
        // requests are set up.
        if (news == null) {
            mLoadView.setVisibility(View.GONE);
            mMultipleStatusView.showError();
            return;
        }
        mLoadView.setVisibility(View.VISIBLE);
        // Stored values may be any number type, so they go through toString before parsing; both
        // default to 0, which makes randomReadSeconds return 5.
        readLatticeMin = Integer.valueOf(SpUtils.get(this, "READ_ARTICLE_LATTICE_MIN", 0).toString());
        readLatticeMax = Integer.valueOf(SpUtils.get(this, "READ_ARTICLE_LATTICE_MAX", 0).toString());
        adapter.setNewsItemCallback(this);
        adapter.setResultListener(this);
        LogUtils2.debug(NewsDetialTempActivity.class.getName(), "=====url===" + news.article_url);
        // The map is sent as extra request headers with the article URL.
        Map<String, String> map = new HashMap<>();
        map.put("Access-Control-Allow-Origin", "*");
        webView.loadUrl(news.article_url, map);
        articleUrl = news.article_url;
        shareTitle = news.title;
        shareDescribe = news.describe;

        // This reads ALL_READ_REWARD_OVER_TIME again after the day reset above. It still matches
        // today only if all rewards ran out earlier today, and then this article is marked as
        // already rewarded.
        long signleReadRewardOverTime = Long.valueOf(SpUtils.get(getApplicationContext(), "ALL_READ_REWARD_OVER_TIME", 0L).toString());

        boolean isToday = TimeUtils.getDayNumber(signleReadRewardOverTime) == TimeUtils.getDayNumber(app.getServerTime());
        if (isToday) {
            news.isReceiveReward = true;
        }
        // Articles already opened in full start expanded. Otherwise the web row is held at the
        // screen height minus 180 dp under a mask until the show-all button is tapped.
        if (news.isShowAll) {
            statusHelper.setExpanded(true);
            maskLayout.setVisibility(View.GONE);
            // The reward ring appears for a logged-in user or a new device, and only when the
            // switches allow reading rewards; an already rewarded article shows an empty, disabled
            // ring.
            if (!TextUtils.isEmpty(app.getToken()) || app.isNewDevice()) {
                if (switchInfo != null && !switchInfo.reward && !switchInfo.read) {
                    newsIncomeContainer.setVisibility(View.VISIBLE);
                    mCircleProgress.setProgress(news.isReceiveReward ? 0 : app.getReadProgress());
                    btnCircle.setEnabled(!news.isReceiveReward);
                }
            }
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) webItemView.getLayoutParams();
            // For example, on a 1920 px screen at density 3, 180 dp is 540 px, so the collapsed
            // row is 1380 px tall.
            layoutParams.height = ScreenUtils.getScreenHeight((Context) this) - ScreenUtils.dp2px(this, 180.0F);
            webItemView.setLayoutParams(layoutParams);
            // Expanding does several things: it shows the ring, unblocks images, expands the
            // scroll helper, removes the mask, lets the row fill the list, fills lazy images and
            // starts the timer. It also posts the changed News back to the list so the list
            // remembers the show-all state.
            showAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((!TextUtils.isEmpty(app.getToken()) || app.isNewDevice())) {
                        if (switchInfo != null && !switchInfo.reward && !switchInfo.read) {
                            newsIncomeContainer.setVisibility(View.VISIBLE);
                            mCircleProgress.setProgress(news.isReceiveReward ? 0 : app.getReadProgress());
                            btnCircle.setEnabled(!news.isReceiveReward);
                        }
                    }
                    webView.getSettings().setLoadsImagesAutomatically(true);  //支持自动加载图片
                    webView.getSettings().setBlockNetworkImage(false);  //最后让网络图片显示
                    statusHelper.setExpanded(true);
                    maskLayout.setVisibility(View.GONE);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) webItemView.getLayoutParams();
                    layoutParams.height = RecyclerView.LayoutParams.MATCH_PARENT;
                    webItemView.setLayoutParams(layoutParams);
                    news.isShowAll = true;
                    injectImageScript();
                    startReadTimer();
                    if (newsPosition != -1) {
                        EventBus.getDefault().post(new NewsEntityEvent(newsPosition, news));
                    }
                }
            });
        }
        // The gold icon on the show-all button marks that reading earns a reward; it uses the same
        // switch test as the ring.
        if (switchInfo != null && !switchInfo.reward && !switchInfo.read) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_gold);
            showAllButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        if (news.isShowRecommend) {
            // The page limit comes from SpUtils and defaults to 3; loadRecommend(true) fetches the
            // first page.
            mTotalPage = Integer.valueOf(SpUtils.get(this, "NEWS_RECOMMEND_TOTAL_PAGE_NUM", 3).toString());
            loadRecommend(true);
        }

        newsIncomeContainer.setOnClickListener(this);
        imgRight.setOnClickListener(this);

        tvShareQx.setOnClickListener(this);
        btnShareUrlWx.setOnClickListener(this);
        btnShareUrlPyq.setOnClickListener(this);
        btnShareUrlQq.setOnClickListener(this);
        btnShareUrlZone.setOnClickListener(this);

        // When share_new_reward is off, the server is asked whether this article has a share
        // reward; otherwise the gold badge is hidden.
        switchInfoCopy = app.getSwitchInfo();
        if (switchInfoCopy != null) {
            if (!switchInfoCopy.share_new_reward) {
                fetchReadGoldStatus();
            } else {
                imgReadGold.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called when the list reaches its end; loads more only for articles that show recommendations
     * and only if no request is in flight.
     */
    @Override
    public void onLoadMore() {
        if (news.isShowRecommend && !loadingRecommend) {
            loadRecommend(false);
        }
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * For each tick the ring grows by 100 divided by READ_LOAD_SEC. With the default of 30 each
     * step is about 3.33, so about 30 ticks fill the ring.
     */
    private float getProgressStep() {
        float sec = Float.valueOf(SpUtils.get(NewsDetialTempActivity.this, "READ_LOAD_SEC", 30).toString());
        return 100f / sec;
    }

    /**
     * Runs once per second while remainingSeconds is above 0. Each tick uses up one second and
     * adds one step to the ring, which is shared through app. The run stops when the ticks run out
     * or the ring view is gone, and the same check stops it on the tick after onPause resets
     * remainingSeconds.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (remainingSeconds == 0 || mCircleProgress == null) {
                timerRunning = false;
                if (handler != null) {
                    handler.removeCallbacks(this);
                }
                return;
            }

            remainingSeconds--;
            float currentProgress = mCircleProgress.getCurrentProgress();
            // Progress is shared across articles through app, so a ring left at 100 after a
            // report wraps to 0 before the next step is added.
            if (currentProgress >= 100) {
                currentProgress = 0;
            }
            float finalProgress = currentProgress + getProgressStep();
            mCircleProgress.setProgress(finalProgress);
            app.setReadProgress(finalProgress);

            // 进度达到100，上报阅读标记
            if (finalProgress >= 100) {
                //用户未登录时弹出提现弹框
                if (TextUtils.isEmpty(app.getToken())) {
                    showCashDialog();
                    timerRunning = false;
                    remainingSeconds = 0;
                    return;
                } else {
                    reportReadFlag(new NewsReadFlagEntity(news.id, news.article_url, "1", System.currentTimeMillis() / 1000 + "", String.valueOf(news.news_source)));
                }

            }
            // The next tick is scheduled only on this path; each return above leaves the run
            // stopped.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Sets up the WebView for article pages. Images are blocked here and unblocked in
     * onPageFinished or on show-all, so text renders first.
     */
    private void initWebView() {
        webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        CookieManager.getInstance().setAcceptCookie(true);
        //设置支持JS播放
        if (Build.VERSION.SDK_INT > 8) {
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }
        webView.setLongClickable(false);                          //长按事件
        webView.setScrollbarFadingEnabled(true);                  //滚动条渐隐
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);  //滚动条样式设定
        webView.setDrawingCacheEnabled(true);                        //绘图缓存
        //---------------缓存存储区设置 start
        webSettings.setAppCacheEnabled(true);                          //开启应用缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheMaxSize(9 * 1024 * 1024);                //设置缓存大小
        //---------------结束缓存区
        webSettings.setDatabaseEnabled(false);                   //关闭Database
        webSettings.setDomStorageEnabled(true);//设置适应Html5的一些方法

        // These setters are called through reflection, and only from API 16; any failure is
        // printed and the remaining settings are still applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                Class<?> clazz = webView.getSettings().getClass();
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);//利用反射机制去修改设置对象
                if (method != null) {
                    method.invoke(webView.getSettings(), false);//修改设置
                }
                Class<?> Clazz = webView.getSettings().getClass();
                Method fileAccessMethod = Clazz.getMethod("setAllowFileAccessFromFileURLs", boolean.class);//利用反射机制去修改设置对象
                if (fileAccessMethod != null) {
                    fileAccessMethod.invoke(webView.getSettings(), false);//修改设置
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(false);  //先不自动加载图片
        webSettings.setBlockNetworkImage(true);  //把图片加载放在最后来加载渲染
        webSettings.setUseWideViewPort(true); //设置此属性，可任意比例缩放。大视图模式
        // Tracks scroll direction inside the WebView: a move down of more than 5 px sets
        // scrollingDown, and any upward move clears it, so small downward jitters change nothing.
        webView.setScrollChangeListener(new NewsWebview.OnScrollChangeListener() {
            @Override
            public void onScrollChange(int l, int t, int oldl, int oldt) {
                if (oldt < t && t - oldt > 5) {
                    scrollingDown = true;
                } else if (oldt > t && t - oldt <= 0) {
                    scrollingDown = false;
                }
            }
        });
    }

    /**
     * Asks the server whether a share reward is open for this article. It needs a logged-in user
     * and a News; on success it stores the status in goldStatus and shows imgReadGold only for
     * status 1. Errors are only printed.
     */
    public void fetchReadGoldStatus() {
        if (app.getUserInfo() == null || app.getUserInfo().getToken() == null || news == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", app.getUserInfo().getToken());
        map.put("news_id", news.id);
        ApiManager.getInstance(context).apiService.getNewsCoinStatus(SignUtils.encode(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<NewsCoinStatus>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseEntity<NewsCoinStatus> baseEntity) {
                        if (baseEntity.code == 0) {
                            goldStatus = baseEntity.data.status;
                            imgReadGold.setVisibility(1 == baseEntity.data.status ? View.VISIBLE : View.GONE);
                        }
                    }
                });

    }

    /**
     * Claims the share reward after a share that succeeded. When the server grants more than 0
     * coins, it shows a coin toast, adds the coins to the cached user, saves the user and posts
     * UserInfoUpdate so other screens refresh their coin count.
     */
    public void fetchShareReward() {
        if (app.getUserInfo() == null || app.getUserInfo().getToken() == null || news == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", app.getUserInfo().getToken());
        map.put("news_id", news.id);
        ApiManager.getInstance(context).apiService.receiveShareNewsReward(SignUtils.encode(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<ShareNewsReward>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseEntity<ShareNewsReward> baseEntity) {
                        if (baseEntity.code == 0 && baseEntity.data.reward > 0) {
                            CoinRewardToast toast = CoinRewardToast
                                    .make(NewsDetialTempActivity.this, baseEntity.data.reward,
                                            1, getString(R.string.news_reward));
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            UserEntity userEntity = app.getUserInfo();
                            userEntity.setCoin(userEntity.getCoin() + baseEntity.data.reward);
                            DataManager.getInstance(context)
                                    .saveUser(userEntity);
                            //发送事件更新阅读金币
                            EventBus.getDefault().post(new UserInfoUpdate(true, "coin"));
                        }
                    }
                });

    }

    /**
     * Opens a tapped recommended item in a fresh copy of this activity, passing the same category,
     * and finishes this one, so going back skips the article that was left.
     */
    @Override
    public void onNewsAction(int position, News item) {
        Intent intent = new Intent(this, NewsDetialTempActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(POSITION_KEY, String.valueOf(position));
        bundle.putParcelable(NEWS_URL_KEY_CONST, item);
        bundle.putString(CATEGORY_KEY, categoryKey);
        intent.putExtra("NEWSENTITY", bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_right://点击标题栏的分享按钮
                rlShareUrl.setVisibility(View.VISIBLE);
                //避免穿透点击事件
                rlShareUrl.setOnClickListener(null);
                //分享统计
                MobclickAgent.onEvent(this, "wenzhangfenxiang");
                break;
            case R.id.tv_share_qx:
                rlShareUrl.setVisibility(View.GONE);
                break;
            case R.id.btn_shareurl_wx:
                //微信
                ShareUtils.shareWeb(this, SHARE_MEDIA.WEIXIN, shareListener, shareTitle,
                        TextUtils.isEmpty(shareDescribe) ? TextUtils.isEmpty(shareTitle) ? getShareUrl() : shareTitle : shareDescribe,
                        getShareUrl(), shareImageUrl);
                MobclickAgent.onEvent(this, "wenzhangwenxiangwx");
                break;
            case R.id.btn_shareurl_pyq:
                //朋友圈
                ShareUtils.shareWeb(this, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener, shareTitle, getShareUrl(), getShareUrl(), shareImageUrl);
                MobclickAgent.onEvent(this, "wenzhangwenxiangpyq");
                break;
            case R.id.btn_shareurl_qq:
                //QQ
                ShareUtils.shareWeb(this, SHARE_MEDIA.QQ, shareListener, shareTitle,
                        TextUtils.isEmpty(shareDescribe) ? TextUtils.isEmpty(shareTitle) ? getShareUrl() : shareTitle : shareDescribe,
                        getShareUrl(), shareImageUrl);
                MobclickAgent.onEvent(this, "wenzhangwenxiangqq");
                break;
            case R.id.btn_shareurl_zone:
                //QQ空间
                ShareUtils.shareWeb(this, SHARE_MEDIA.QZONE, shareListener, shareTitle, getShareUrl(), getShareUrl(), shareImageUrl);
                MobclickAgent.onEvent(this, "wenzhangwenxiangkj");
                break;
            // Opens the reading income details for logged-in users, passing whether this article's
            // reward is already taken.
            case R.id.news_income_container:
                //用户未登录时不处理
                if (TextUtils.isEmpty(app.getToken())) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("RECEIVEREWARD", news.isReceiveReward);
                bundle.putString("TYPE", "news");
                //跳转至阅读明细
                openActivity(ReadIncomeDdetailActivity.class, bundle);
                //阅读按钮统计
                MobclickAgent.onEvent(this, "xinwenyuedubutton");
                break;
            default:
                break;
        }
    }

    /**
     * Builds the link to share. Items with news_source 5 use their own shareUrl. Other items use
     * shareHost followed by the article URL's UTF-8 bytes run through EncodeUtils.encode, or the
     * plain article URL when no host is stored. It returns null when there is no article URL.
     */
    public String getShareUrl() {
        if (TextUtils.isEmpty(articleUrl)) {
            return null;
        }
        String shareNewsUrl;
        if (5 == news.news_source) {
            shareNewsUrl = news.shareUrl;
        } else {
            String encodeUrl = null;
            try {
                byte[] rawData = articleUrl.getBytes("utf-8");
                encodeUrl = EncodeUtils.encode(rawData);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            shareNewsUrl = TextUtils.isEmpty(shareHost) ? articleUrl : shareHost + encodeUrl;
        }
        LogUtils2.debug("==============", "shareNewsUrl" + shareNewsUrl + "newUrl" + articleUrl);
        return shareNewsUrl;
    }

    /**
     * Page events for the article WebView. A finished page tells the scroll helper and unblocks
     * images, an SSL error cancels the load, and links are routed in shouldOverrideUrlLoading.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            statusHelper.onPageLoaded();
            //加载完成后再加载渲染图片
            if (webSettings != null) {
                webSettings.setBlockNetworkImage(false);
                webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书错误时取消加载
            handler.cancel();
        }

        // Any URL containing ".apk" is handed to the system with ACTION_VIEW and stays out of the
        // WebView; if no app can open it, the WebView tries it itself. Returning false for http
        // and https keeps those links in this WebView, and other schemes go to the default
        // handling.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils2.debug(NewsDetialTempActivity.class.getName(), "=======s===" + url);
            if (url.contains(".apk")) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    };


    /**
     * At 100 percent load, the spinner is hidden and startReadTimer is tried; that method itself
     * checks whether a run may start.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                //加载完成，隐藏进度条
                mLoadView.setVisibility(View.GONE);
                //加载完成启动计时任务
                startReadTimer();
            }
        }
    };

    /**
     * Loads one page of recommendations for the current category. With no network, the no-network
     * state is shown after 300 ms. With no recommend sources, it returns quietly without setting
     * loadingRecommend. The isRefresh parameter is "0" for the first page and "1" for later pages.
     */
    private void loadRecommend(final boolean refresh) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            mMultipleStatusView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMultipleStatusView.showNoNetwork();
                }
            }, 300);
            return;
        }
        //没有推荐数据源时不加载推荐
        List<SourceEntity> sourceList = DataManager.getInstance(this).getSources(categoryKey, 1);
        if (sourceList == null || sourceList.size() == 0) {
            return;
        }
        loadingRecommend = true;
        Map<String, String> map = new HashMap<>();
        map.put("min_behot_time", String.valueOf(minBehotTime));
        map.put("max_behot_time", String.valueOf(maxBehotTime));
        map.put("isRefresh", refresh ? "0" : "1");
        map.put("rowkey", rowKey);
        NewsLoader.getInstance(this).loadNews(sourceList, map, 1, new DataCallback() {
            @Override
            public void onSuccess(List<Object> data, boolean lastPage, int page) {
                // Any exception while reading the page is swallowed and the footer is reset. For
                // empty data, loadingRecommend is already updated before data.get throws.
                try {
                    loadingRecommend = false;
                    if (refresh) {
                        News newsFirst = (News) data.get(0);
                        if (newsFirst.news_source == 1) {
                            minBehotTime = Math.max(minBehotTime, newsFirst.today_behot_time);
                        }
                    }
                    News news = (News) data.get(data.size() - 1);
                    if (news.news_source == 1) {
                        maxBehotTime = Math.min(maxBehotTime, news.today_behot_time);
                    } else if (news.news_source == 0) {
                        rowKey = news.east_startkey;
                    }
                    mCurrentPage++;
                    if (adapter != null) {
                        adapter.addData(data, lastPage, page);
                    }
                } catch (Exception e) {
                }
                // The footer goes back to Normal after both success and caught errors, so the list
                // can ask for more again.
                LoadMoreHelper.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
            }

            @Override
            public void onFailure(String msg) {
                // On failure only the in-flight flag is cleared, and mCurrentPage and the cursors
                // stay as they were.
                loadingRecommend = false;
            }
        });
    }

    /**
     * Receives NewsEntityEvent on the main thread, including the ones this activity posts itself,
     * and updates the adapter item at the given position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewsEntityEvent event) {
        adapter.updateItem(event.position, event.newsEntity);
    }

    private void injectImageScript() {
        // evaluateJavascript exists only from API 19, so older devices run the same script as a
        // javascript: URL, with var in place of let.
        if (Build.VERSION.SDK_INT < 19) {
            webView.loadUrl("javascript:(function(){\n" +
                    "    var imgList = document.getElementsByTagName(\"img\");\n" +
                    "    for (var i = 0; i < imgList.length; i++) {\n" +
                    "        var img = imgList[i];\n" +
                    "        if (!!img.src) {" +
                    "            continue; }\n" +
                    "        var protocolStr = document.location.protocol;  \n" +
                    "        img.className = '';\n" +
                    "        img.style = 'opacity:1;-webkit-opacity=1;';\n" +
                    "        img.src = protocolStr + img.getAttribute('data-src'); \n" +
                    "    }\n" +
                    "})();");

        } else {
            webView.evaluateJavascript("javascript:(function(){\n" +
                    "    var imgList = document.getElementsByTagName(\"img\");\n" +
                    "    for (let i = 0; i < imgList.length; i++) {\n" +
                    "        var img = imgList[i];\n" +
                    "        if (!!img.src) {" +
                    "            continue; }\n" +
                    "        var protocolStr = document.location.protocol;  \n" +
                    "        img.className = '';\n" +
                    "        img.style = 'opacity:1;-webkit-opacity=1;';\n" +
                    "        img.src = protocolStr + img.getAttribute('data-src'); \n" +
                    "    }\n" +
                    "})();", null);
        }
    }

    /**
     * Direction from the list scroll: dy above 5 counts as scrolling down and any negative dy as
     * scrolling up, matching the WebView listener.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 5) {
            scrollingDown = true;
        } else if (dy < 0) {
            scrollingDown = false;
        }

    }

    /**
     * Starts one timer run only when every gate passes. The user must be logged in or on a new
     * device, the article must be shown in full, the reward switches must allow it and the reward
     * must not be taken. No run may already be active, and scrollingDown must be set. The first
     * tick comes after 1 s.
     */
    private void startReadTimer() {
        if (!app.isNewDevice() && TextUtils.isEmpty(app.getToken())) {
            return;
        }
        if (news == null || !news.isShowAll || switchInfo == null || switchInfo.reward || switchInfo.read) {
            return;
        }
        if (news.isReceiveReward) {
            return;
        }
        if (remainingSeconds != 0 || timerRunning || !scrollingDown) {
            return;
        }
        timerRunning = true;
        scrollingDown = false;
        remainingSeconds = randomReadSeconds();
        if (handler != null && progressRunnable != null) {
            handler.postDelayed(progressRunnable, 1000);
        }

    }

    /**
     * Picks a whole number in the range from readLatticeMin to readLatticeMax inclusive; for
     * example, min 10 and max 20 give 10 to 20. A result of 0, as when both are 0, becomes 5.
     */
    private int randomReadSeconds() {
        int random = readLatticeMin + (int) (Math.random() * (readLatticeMax - readLatticeMin + 1));
        if (random == 0) {
            random = 5;
        }
        return random;
    }

    /**
     * Reports that the article was read and handles the server's verdict. Every branch that ends
     * the reward stops progressRunnable and resets the shared progress, and errors are ignored so
     * the ring keeps its state.
     */
    private void reportReadFlag(final NewsReadFlagEntity readFlagEntity) {
        Map<String, String> map = new HashMap<>();
        map.put("token", app.getToken());
        map.put("data_info", SignUtils.encode(readFlagEntity));
        ApiManager.getInstance(this).apiService.reportNewsRead(SignUtils.encode(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<RewardEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<RewardEntity> entity) {
                        if (entity.code == 0) {
                            // A reward of type "coin" is added to the user's coins as an int; any
                            // other type is added to the balance. The updated user is saved and
                            // UserInfoUpdate names "coin" or "cash".
                            if (entity.data.reward != null && entity.data.reward.num != 0) {
                                RewardEntity.Reward reward = entity.data.reward;
                                UserEntity userEntity = app.getUserInfo();
                                if (TextUtils.equals("coin", entity.data.reward.reward_type)) {
                                    CoinRewardToast toast = CoinRewardToast.make(NewsDetialTempActivity.this, (int) reward.num, 1, getString(R.string.read_reward));
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    userEntity.setCoin(userEntity.getCoin() + (int) reward.num);
                                } else {
                                    BalanceRewardToast toast = BalanceRewardToast.make(NewsDetialTempActivity.this, String.valueOf(reward.num), 1, getString(R.string.read_reward));
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    userEntity.setBalance(userEntity.getBalance() + reward.num);
                                }
                                DataManager.getInstance(NewsDetialTempActivity.this)
                                        .saveUser(userEntity);
                                //发送事件更新阅读金币
                                EventBus.getDefault()
                                        .post(new UserInfoUpdate(true,
                                                TextUtils.equals("coin", entity.data.reward.reward_type) ? "coin" : "cash"));
                            }
                            // is_finish 1 means all rewards for today are used up. The server time
                            // is stored so initData marks later articles as rewarded until the day
                            // changes.
                            if (entity.data.is_finish == 1) {
                                news.isReceiveReward = true;
                                if (mCircleProgress != null) {
                                    btnCircle.setEnabled(!news.isReceiveReward);
                                    mCircleProgress.setProgress(0);
                                }
                                SpUtils.put(getApplicationContext(), "ALL_READ_REWARD_OVER_TIME", entity.server_time);
                                if (newsPosition != -1) {
                                    EventBus.getDefault().post(new NewsEntityEvent(newsPosition, news));
                                }
                                if (mCircleProgress != null) {
                                    showRewardToast("今天的文章奖励已经全部领取完了！");
                                }
                                if (handler != null && progressRunnable != null) {
                                    app.setReadProgress(0);
                                    handler.removeCallbacks(progressRunnable);
                                }
                            } else if (entity.data.is_finish == 2) {
                                news.isReceiveReward = true;
                                btnCircle.setEnabled(!news.isReceiveReward);
                                mCircleProgress.setProgress(0);
                                if (newsPosition != -1) {
                                    EventBus.getDefault().post(new NewsEntityEvent(newsPosition, news));
                                }
                                long signleReadRewardOverTime = Long.valueOf(SpUtils.get(getApplicationContext(), "SIGNLE_READ_REWARD_OVER_TIME", 0L).toString());
                                if (TimeUtils.getDayNumber(signleReadRewardOverTime) != TimeUtils.getDayNumber(app.getServerTime())) {
                                    showRewardToast("这篇文章的奖励已经领取完了！");
                                }
                                SpUtils.put(getApplicationContext(), "SIGNLE_READ_REWARD_OVER_TIME", entity.server_time);
                                if (handler != null && progressRunnable != null) {
                                    app.setReadProgress(0);
                                    handler.removeCallbacks(progressRunnable);
                                }
                            }
                        } else if (entity.code == 142) {
                            app.logout();
                            ToastUtils.show(NewsDetialTempActivity.this, entity.message);
                            btnCircle.setEnabled(false);
                            mCircleProgress.setProgress(0);
                            if (handler != null && progressRunnable != null) {
                                app.setReadProgress(0);
                                handler.removeCallbacks(progressRunnable);
                            }
                        } else {

                            // Any other code ends this article's reward. Code 5002 stores the
                            // per-article limit time and code 5001 the daily limit time before the
                            // message is shown.
                            if (entity.code == 5002) {
                                //用户领取该文章奖励完毕
                                SpUtils.put(getApplicationContext(), "SIGNLE_READ_REWARD_OVER_TIME", entity.server_time);
                            } else if (entity.code == 5001) {
                                //用户领取全部的奖励完毕
                                SpUtils.put(getApplicationContext(), "ALL_READ_REWARD_OVER_TIME", entity.server_time);
                            }
                            ToastUtils.show(NewsDetialTempActivity.this, entity.message);
                            news.isReceiveReward = true;
                            btnCircle.setEnabled(!news.isReceiveReward);
                            mCircleProgress.setProgress(0);
                            if (handler != null && progressRunnable != null) {
                                app.setReadProgress(0);
                                handler.removeCallbacks(progressRunnable);
                            }
                        }
                    }
                });
    }

    /**
     * Share callbacks. Start hides the share panel; a successful result claims the share reward
     * only when share_new_reward is off and goldStatus is 1, and then hides the gold badge.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            rlShareUrl.setVisibility(View.GONE);
            LogUtils2.debug("=======", platform.toString() + "onStart");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils2.debug("=======", platform.toString() + "onResult");
            if (switchInfoCopy != null && !switchInfoCopy.share_new_reward && 1 == goldStatus) {
                fetchShareReward();
                imgReadGold.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils2.debug("=======", platform.toString() + "onError");
            t.printStackTrace();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils2.debug("=======", platform.toString() + "onCancel");
        }
    };

    /**
     * Forwards the result to UMShareAPI so the share SDK can finish its callback flow.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils2.debug("=======", "onActivityResult");
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Leaving the screen stops the timer and clears the counters, so the next touch after
     * returning can start a new run if the gates pass.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(progressRunnable);
        timerRunning = false;
        remainingSeconds = 0;
    }


    /**
     * Clears and blanks the WebView before destroying it. It then unregisters from EventBus,
     * releases the ring and nulls the handler, runnable and clients, so callbacks that arrive late
     * see null and do nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            //清除历史记录
            webView.clearHistory();
            //清除缓存
            webView.clearCache(true);
            //跳转空白页，释放内存
            webView.loadUrl("about:blank");
            releaseWebView();
            webView = null;
            webSettings = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mCircleProgress != null) {
            mCircleProgress.release();
            mCircleProgress = null;
        }
        handler = null;
        progressRunnable = null;
        chromeClient = null;
        webViewClient = null;

        if (null != popupWindow && popupWindow.isShowing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Detaches the WebView from its parent before destroy; onNewIntent and onDestroy both use it.
     */
    private void releaseWebView() {
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
    }

    /**
     * Each finger lift or cancel anywhere on the screen tries to start the read timer. The event
     * is always passed on unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startReadTimer();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shows a tip popup to the right of the income ring and closes it after 2 s. For example, with
     * the ring at (0, 400), 120 px wide and 120 px tall, the popup sits at (120, 420). The view
     * and holder are inflated once and reused.
     */
    public void showRewardToast(String text) {
        if (toastView == null) {
            toastView = View.inflate(this, R.layout.toast_limit, null);
            rewardTipViewHolder = new RewardTipViewHolder(toastView);
        }
        rewardTipViewHolder.setToastText(text);
        popupWindow = new CustomPopupWindow.Builder(this)
                .setView(toastView)
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAlpha(1.0f)
                .setTouchable(true)
                .build();
        int[] location = new int[2];
        //获取控件在手机屏幕上的坐标（左上角为原点）到location
        newsIncomeContainer.getLocationOnScreen(location);
        //在控件右侧显示
        popupWindow.showAtLocation(newsIncomeContainer, Gravity.NO_GRAVITY,
                location[0] + newsIncomeContainer.getWidth(),
                location[1] + newsIncomeContainer.getHeight() / 6);
        newsIncomeContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }, 2000);
    }

    /**
     * Callback from the adapter: for logged-in users, the ad red-packet reward is scheduled with
     * the token, type and platform.
     */
    @Override
    public void onResult2(boolean showRewardToast, int type, String category) {
        if (TextUtils.isEmpty(app.getToken())) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", app.getToken());
        map.put("type", String.valueOf(type));
        map.put("platform", category);
        AdRedPacketUtils.scheduleRedPacketReward(this, showRewardToast, map);
    }

    /**
     * Shows a full-screen popup asking the user to log in. The popup's root eats every touch, so
     * nothing below it can be tapped. Tapping rl_reward_cash closes it and opens
     * WChatLoginActivity, and any error while building or showing it is ignored.
     */
    public void showCashDialog() {
        if (cashDialogView == null) {
            cashDialogView = View.inflate(this, R.layout.dialog_reward_cash, null);
        }
        try {
            popupWindow = new CustomPopupWindow
                    .Builder(this)
                    .setView(cashDialogView)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setAlpha(1.0f)
                    .setTouchable(true)
                    .build();
            //设置软件盘模式
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.showAtLocation(newsIncomeContainer, Gravity.TOP, 0, 0);
            cashDialogView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            cashDialogView.findViewById(R.id.rl_reward_cash).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    openActivity(WChatLoginActivity.class);
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detial_temp;
    }

    @Override
    public String getPageTitle() {
        return "新闻详情";
    }
}
