/*
 * Shows one news article in a web view, with a list of recommended articles below it, and reports
 * reading progress to the server. initViews sets up the scroll listener and web settings, then
 * initData reads the article from the launching intent, sends a start_read flag, loads the page
 * and the recommendations, and either shows the page in full or folds it behind a show-all mask.
 * After reading is enabled, scrolling past the configured percentage of contentHeight starts a
 * one-second countdown that sends end_read; a reward in either report response updates the stored
 * user. onNewIntent resets the per-article flags and reruns both init methods, and onDestroy sends
 * a timed page report and releases the views.
 */
package com.ly.taotoutiao.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.callback.DetailCallback;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.RewardEntity;
import com.ly.taotoutiao.model.eventbus.NewsEntityEvent;
import com.ly.taotoutiao.model.eventbus.ReadTimesEvent;
import com.ly.taotoutiao.model.eventbus.UserInfoUpdate;
import com.ly.taotoutiao.model.news.BaseNewsEntity;
import com.ly.taotoutiao.model.news.db.NewsEntity;
import com.ly.taotoutiao.model.report.NewsReadFlagEntity;
import com.ly.taotoutiao.model.report.NewsReportEntity;
import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.utils.UserDataStore;
import com.ly.taotoutiao.utils.AppLog;
import com.ly.taotoutiao.utils.NetworkUtil;
import com.ly.taotoutiao.utils.ScreenUtil;
import com.ly.taotoutiao.utils.PrefUtils;
import com.ly.taotoutiao.utils.JsonUtils;
import com.ly.taotoutiao.view.adapter.NewsDetialAdapter;
import com.ly.taotoutiao.view.exception.EmptyException;
import com.ly.taotoutiao.widget.GoldToast;
import com.ly.taotoutiao.widget.LoadView;
import com.ly.taotoutiao.widget.NewsWebview;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

/**
 * Description:新闻详情
 */

public class NewsDetialActivity extends BaseActivity implements DetailCallback {

    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.mLoadView)
    LoadView mLoadView;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRelativeLayout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.mWebView)
    NewsWebview mNewsWebview;
    @BindView(R.id.ll_mask)
    LinearLayout llMask;

    @BindView(R.id.btn_show_all)
    TextView btnShowAll;

    /**
     * Article currently shown; when the intent carries none, initData shows the error state and
     * stops, and onDestroy then skips the report and timer cleanup.
     */
    NewsEntity newsEntity;
    /**
     * Height in pixels of the web content, used as the denominator of the scroll percentage; 0
     * means not yet measured. onProgressChanged sets it once, and onGetWebContentHeight overwrites
     * it after each measurement.
     */
    float contentHeight = 0;

    /**
     * Gates the read timer: set only when the article is shown in full, either at load time or
     * after the show-all click.
     */
    private boolean readEnabled = false;
    /**
     * Lets the read timer start at most once per article; onNewIntent clears it for the next
     * article.
     */
    private boolean readFlagSent = false;

    private NewsReportEntity reportEntity;
    /**
     * Load time in milliseconds, reused for the start_read flag (converted to seconds) and for the
     * page report sent in onDestroy.
     */
    private long startTime;

    private Handler handler = new Handler();
    private int entityPosition;
    /**
     * Countdown in seconds, reloaded from appState in initData for each article.
     */
    private int remainingSeconds = 0;
    /**
     * Ticks once a second after the scroll threshold is reached. Starting from 3, it runs at 0 s
     * (3→2), 1 s (2→1) and 2 s (1→0), and at 3 s it sends end_read and stops rescheduling.
     */
    private Runnable readTimer = new Runnable() {
        @Override
        public void run() {
            if (remainingSeconds == 0) {
                NewsReadFlagEntity readFlagEntity = new NewsReadFlagEntity("end_read", String.valueOf(System.currentTimeMillis() / 1000));
                reportReadFlag(JsonUtils.toJson(readFlagEntity));
                handler.removeCallbacks(this);
            } else {
                --remainingSeconds;
                handler.postDelayed(this, 1000);
            }

        }
    };
    NewsDetialAdapter newsAdapter;

    public final static String NEWS_URL_KEY_NAME = "NEWS_URL_KEY";
    public static final String ENTITY_POSITION_KEY = "NEWS_ENTITY_POSITION";

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detial;
    }

    @Override
    public void initViews() {
        // Nested scrolling is turned off so the outer NestedScrollView does all the scrolling,
        // which is why row visibility is worked out in its scroll listener.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                //上报是否满足已阅读的需求
                if (appState.getReadConfig() != null
                        && ((float) scrollY) / (contentHeight + 1) * 100 >= appState.getReadConfig().read_length &&
                        readEnabled && !readFlagSent) {
                    // The flag is set before the timer is posted, so later scroll events cannot
                    // start a second countdown. With contentHeight 2000 and read_length 50,
                    // scrollY 1000 gives 1000/2001*100 ≈ 49.98 (not reached) and 1001 gives ≈
                    // 50.02 (reached). The +1 keeps the division finite, but while contentHeight
                    // is still 0 the ratio is scrollY*100, so almost any scroll passes.
                    readFlagSent = true;
                    handler.post(readTimer);
                }

                if (null == newsAdapter || newsAdapter.getItems().size() == 0) {
                    return;
                }
                int count = newsAdapter.getItems().size();
                Rect rect = new Rect();
                for (int i = 0; i < count; i++) {
                    // Only String entries in the adapter are checked for visibility; every other
                    // row type is skipped.
                    if (!(newsAdapter.getItems().get(i) instanceof String)) {
                        continue;
                    }

                    // The first String row without a bound view holder ends the scan for this
                    // scroll event, so rows after it are not checked.
                    if (mRecyclerView.findViewHolderForAdapterPosition(i) == null) {
                        return;
                    }
                    View view = mRecyclerView.findViewHolderForAdapterPosition(i).itemView;
                    if (view == null) {
                        return;
                    }
                    // getLocalVisibleRect is true when any part of the row is on screen. The row
                    // counts as fully visible only when the visible rect covers its whole measured
                    // size.
                    if (view.getLocalVisibleRect(rect)) {
                        newsAdapter.onItemVisible(mNestedScrollView, i);
                        if (rect.width() >= view.getMeasuredWidth() &&
                                rect.height() >= view.getMeasuredHeight()) {
                            newsAdapter.onItemFullyVisible(mNestedScrollView, i);
                        }
                    }

                }
            }
        });
        // Because initViews reruns on onNewIntent, the settings and both clients are applied again
        // for each new article.
        initWebSettings();
    }

    @Override
    public String getPageTitle() {
        return "新闻详情";
    }

    @Override
    protected void onNewIntent(Intent i) {
        super.onNewIntent(i);
        // The new intent must be stored before initData runs, because initData reads the article
        // bundle from getIntent().
        setIntent(i);
        // Cancels any countdown still pending for the previous article, and clears both flags so
        // the new article has to reach the threshold again.
        handler.removeCallbacks(readTimer);
        readFlagSent = false;
        readEnabled = false;
        initViews();
        initData();
    }

    @Override
    public void initData() {
        // The guard is needed because initData runs again from onNewIntent, and EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundleExtra = getIntent().getBundleExtra("NEWSENTITY");
        // -1 means the article has no position in an originating list, so the show-all click posts
        // no NewsEntityEvent.
        entityPosition = bundleExtra.getInt(ENTITY_POSITION_KEY, -1);
        newsEntity = bundleExtra.getParcelable(NEWS_URL_KEY_NAME);


        if (newsEntity == null) {
            mLoadView.setVisibility(View.GONE);
            mMultipleStatusView.showError();
            return;
        }
        remainingSeconds = appState.getReadSeconds();

        //构造page报告实体
        reportEntity = new NewsReportEntity(String.valueOf(newsEntity.sflag),
                String.valueOf(newsEntity.id), String.valueOf(newsEntity.category_id),
                newsEntity.topic, newsEntity.url);
        //上报开始事件
        startTime = System.currentTimeMillis();
        // reportEntity must be built before this call because reportReadFlag serializes it. The
        // timestamp is in whole seconds: 12345678 ms becomes "12345".
        NewsReadFlagEntity readFlagEntity = new NewsReadFlagEntity("start_read",
                String.valueOf(startTime / 1000));
        reportReadFlag(JsonUtils.toJson(readFlagEntity));


        // The adapter takes the coin-hidden flag, and this activity as its DetailCallback so that
        // tapping a recommendation reaches openDetail.
        newsAdapter = new NewsDetialAdapter(this, appState.isCoinHidden());
        mRecyclerView.setAdapter(newsAdapter);
        newsAdapter.setDetailCallback(this);


        AppLog.debug(NewsDetialActivity.class.getName(), "=====url===" + newsEntity.url);

        mNewsWebview.loadUrl(newsEntity.url);

        // A shown article gets a wrap-content container and reading enabled straight away.
        // Otherwise the container is clipped to 1.2 screen heights (1920 px gives 2304 px) under
        // the mask until show-all is clicked.
        if (newsEntity.isShow) {
            readEnabled=true;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRelativeLayout.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            mRelativeLayout.setLayoutParams(layoutParams);

            llMask.setVisibility(View.GONE);

        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRelativeLayout.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) (ScreenUtil.getScreenHeight((Context) this) *1.2);
            mRelativeLayout.setLayoutParams(layoutParams);

            btnShowAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unfolding turns on reading and network images, restores wrap-content height
                    // and rewrites lazy images. It also marks the entity as shown and posts it so
                    // the originating list can update its copy.
                    llMask.setVisibility(View.GONE);
                    readEnabled = true;

                    mNewsWebview.getSettings().setLoadsImagesAutomatically(true);
                    mNewsWebview.getSettings().setBlockNetworkImage(false);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRelativeLayout.getLayoutParams();
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

                    // The measurement is posted to the web view's queue, so it runs after the new
                    // layout params set on the next line.
                    onGetWebContentHeight();//获取内容高度
                    mRelativeLayout.setLayoutParams(layoutParams);

                    injectImageScript();
                    newsEntity.isShow = true;
                    if (entityPosition != -1) {
                        EventBus.getDefault().post(new NewsEntityEvent(entityPosition, newsEntity));
                    }
                }
            });
        }


        if (!appState.isCoinHidden()) {
            Drawable drawable = getResources().getDrawable(
                    R.mipmap.icon_gold);
            btnShowAll.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        // Runs last because it needs newsEntity.category_id, and its results go into the adapter
        // created above.
        loadRecommendList();
    }


    private void initWebSettings() {

        WebSettings settings = mNewsWebview.getSettings();
        //如果访问的页面中要与Javascript交互，则WebView必须设置支持Javascript  
        settings.setJavaScriptEnabled(true);// 设置支持JavaScript

        // Images start blocked, and are unblocked in onPageFinished or by the show-all click.
        settings.setLoadsImagesAutomatically(false);//设置加载图片
        settings.setBlockNetworkImage(true);//设置网络图片

        // 其他
        settings.setUseWideViewPort(true); // 调整到适合webview大小
        settings.setLoadWithOverviewMode(true); //根据内容自适应大小

        settings.setSaveFormData(false);// 不保存表单数据和密码
        settings.setSavePassword(false);
        // 默认缩放设为中等
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setSupportZoom(false);//不缩放

        CookieManager.getInstance().setAcceptCookie(true);

        if (Build.VERSION.SDK_INT > 8) {
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }

        mNewsWebview.setLongClickable(false);
        mNewsWebview.setScrollbarFadingEnabled(true);
        mNewsWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mNewsWebview.setDrawingCacheEnabled(true);
        settings.setAppCacheEnabled(true);//配置可以读取离线页面
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 缓存模式
        // 9 * 1024 * 1024 = 9437184 bytes.
        settings.setAppCacheMaxSize(9 * 1024 * 1024);// 缓冲大小9m
        settings.setDatabaseEnabled(false);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(0);
        }

        // Field initializers have already run when initViews calls this, so both clients exist
        // here; onDestroy nulls them afterwards.
        mNewsWebview.setWebViewClient(webViewClient);
        mNewsWebview.setWebChromeClient(chromeClient);
    }


    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100% the loader is hidden. Only the first time does a height estimate get taken
            // from content height times scale (1500 at scale 2.0 gives 3000), which
            // onGetWebContentHeight then replaces.
            if (newProgress == 100) {
                mLoadView.setVisibility(View.GONE);
                if (contentHeight == 0 && mNewsWebview != null) {
                    contentHeight = mNewsWebview.getContentHeight() * mNewsWebview.getScale();
                    onGetWebContentHeight();
                }

            }
        }

    };
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Network images are unblocked only once the page has finished, so text loads before
            // images.
            mNewsWebview.getSettings().setBlockNetworkImage(false);
            mNewsWebview.getSettings().setLoadsImagesAutomatically(true);

            super.onPageFinished(view, url);
            onGetWebContentHeight();//获取内容高度
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load instead of continuing.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean isOverload = false;
            // A URL containing ".apk" is handed to the system as an ACTION_VIEW intent, and true
            // stops the web view from loading it; every other URL follows the default behaviour.
            if (url.contains(".apk")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                isOverload = true;
            } else {
                isOverload = super.shouldOverrideUrlLoading(view, url);
            }

            return isOverload;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is nulled after destroy so that any runnable still posted by
        // onGetWebContentHeight finds null and does nothing.
        if (mNewsWebview != null) {
            mNewsWebview.clearHistory();
            mNewsWebview.clearCache(true);
            mNewsWebview.loadUrl("about:blank");
            mNewsWebview.destroy();
            mNewsWebview = null;
        }
        EventBus.getDefault().unregister(this);
        long endTime = System.currentTimeMillis();
        // The report and the timer cleanup only apply when an article was loaded.
        if (newsEntity != null) {
            //上报page报告
            if (!TextUtils.isEmpty(newsEntity.read_report_url)) {
                StringBuffer buffer = new StringBuffer(newsEntity.read_report_url);
                // Unlike the read flags, the report carries milliseconds: a 60-second view from
                // 1000 gives "&start=1000&end=61000".
                buffer.append("&start=").append(startTime).append("&end=").append(endTime);
                ApiManager.getInstance(this).sendReport(buffer.toString());
            }
            //停止阅读计时
            handler.removeCallbacks(readTimer);
            handler = null;
            readTimer = null;
            if (newsAdapter != null) {
                newsAdapter.release();
                newsAdapter = null;
            }
            chromeClient = null;
            webViewClient = null;

            if (mNestedScrollView != null) {
                mNestedScrollView.removeAllViews();
                mNestedScrollView = null;
            }
            mRelativeLayout.removeAllViews();
            Glide.get(this).clearMemory();
        }


    }

    @Override
    public void openDetail(int position, NewsEntity newsEntity) {
        // Another article opens in a new instance with its list position, and this instance
        // finishes, so only one detail screen stays open.
        Intent i = new Intent(this, NewsDetialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(ENTITY_POSITION_KEY, position);
        bundle.putParcelable(NEWS_URL_KEY_NAME, newsEntity);
        i.putExtra("NEWSENTITY", bundle);
        startActivity(i);
        NewsDetialActivity.this.finish();
    }

    /**
     * 加载推荐数据
     */
    private void loadRecommendList() {
        // Without a connection, the no-network view is shown after a one-second delay and no
        // request is made.
        if (!NetworkUtil.isConnected(this)) {
            mMultipleStatusView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMultipleStatusView.showNoNetwork();
                }
            }, 1000);
            return;
        }
        if (appState.getNewsConfig() == null) {
            return;
        }
        // Builds the request URL as recommend_list plus "&page_rows=" plus show_num, then replaces
        // the first "1000" with the article's category id. For example, "cid=1000" with show_num
        // 10 becomes "cid=23&page_rows=10".
        StringBuffer buffer = new StringBuffer(appState.getNewsConfig().recommend_list);
        buffer.append("&page_rows=").append(appState.getNewsConfig().show_num);
        //用当前页面分类id替换掉接口url中的1000
        int index = buffer.indexOf("1000");
        buffer.replace(index, index + 4, newsEntity.category_id);


        // The request runs on the io scheduler, and its results are handled on the main thread.
        ApiManager.getInstance(this).api.getRecommendList(buffer.toString()).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseNewsEntity<NewsEntity>>() {
            @Override
            public void onCompleted() {
                if (mMultipleStatusView.getViewStatus() != 0) {
                    mMultipleStatusView.showContent();
                }
            }

            @Override
            public void onError(Throwable e) {
                try {

                    e.printStackTrace();
                    // The EmptyException thrown in onNext arrives here through RxJava's safe
                    // subscriber wrapping; the message decides between the empty view and the
                    // error view.
                    if ("data empty".equals(e.getMessage())) {
                        mMultipleStatusView.showEmpty();
                    } else {
                        mMultipleStatusView.showError();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseNewsEntity<NewsEntity> o) {
                bindNews(o);
            }

            private void bindNews(BaseNewsEntity<NewsEntity> o) {
                // Only code 0 with a non-empty list appends rows. Other codes or null data change
                // nothing, and an empty list becomes the empty view.
                if (o.code == 0) {
                    if (o.data != null) {
                        if (o.data.size() == 0) {
                            throw new EmptyException();
                        }
                        newsAdapter.addData(o.data);
                    }
                }
            }
        });
    }

    //订阅事件的回调方法，这里就是界面更新。ThreadMode是线程模式，main表示主线程。
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewsEntityEvent event) {
        // newsAdapter is created only after an entity is loaded.
        // The event this screen posts for its own entity refers to the origin list, not this one.
        if (event.newsEntity == newsEntity) {
            return;
        }
        // Updates the matching row of this screen's recommendation list, by position, with the
        // entity posted from a child detail screen.
        newsAdapter.updateItem(event.position, event.newsEntity);
    }

    private void reportReadFlag(String read_flag) {
        String authToken = appState.getToken();
        // Without a token nothing is sent. Both start_read and end_read go through here, so a
        // reward can come from either response.
        if (!TextUtils.isEmpty(authToken)) {

            // The payload is a JSON map whose read_flag and news_info values are themselves JSON
            // strings.
            Map<String, String> params = new HashMap<>();
            params.put("token", authToken);
            params.put("read_flag", read_flag);
            String news_info = JsonUtils.toJson(reportEntity);
            params.put("news_info", news_info);
            ApiManager.getInstance(this).api.reportRead(JsonUtils.toJson(params)).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseEntity<RewardEntity>>() {

                // Failures are ignored; no retry or message follows.
                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onNext(BaseEntity<RewardEntity> o) {
                    bindReward(o);
                }

                private void bindReward(BaseEntity<RewardEntity> o) {
                    if (o.code == 0 && o.data != null) {
                        RewardEntity.Reward reward = o.data.reward;
                        UserEntity currentUser = appState.getUser();
                        // Cash rewards go to balance and every other type to coin. The user is
                        // then saved, and UserInfoUpdate is posted so other screens refresh.
                        if ("cash".equals(reward.reward_type)) {
                            currentUser.balance += reward.num;
                        } else {
                            currentUser.coin += reward.num;
                        }

                        UserDataStore.getInstance(NewsDetialActivity.this).saveUser(currentUser);

                        EventBus.getDefault().post(new UserInfoUpdate(true));

                        GoldToast toast = GoldToast.makeText(NewsDetialActivity.this,
                                String.format(Locale.US, "恭喜获得%d金币", ((int) reward.num)), Toast.LENGTH_LONG, true);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                        int read_times = (int) PrefUtils.get(mActivity, "READ_COUNT", 0);
                        // READ_COUNT goes down by one and never below zero (3→2, 0→0), and the
                        // stored value is read back for ReadTimesEvent.
                        PrefUtils.put(mActivity, "READ_COUNT", read_times > 0 ? --read_times : 0);
                        int leftTimes = (int) PrefUtils.get(mActivity, "READ_COUNT", 0);
                        EventBus.getDefault().post(new ReadTimesEvent(leftTimes));
                    }
                }

                @Override
                public void onCompleted() {

                }
            });
        }

    }


    @JavascriptInterface
    public void onGetWebContentHeight() {
        // The work is posted to the web view's queue so it runs on the UI thread after pending
        // layout, and the null check is repeated inside because onDestroy may clear the field
        // first.
        if (mNewsWebview != null) {
            mNewsWebview.post(new Runnable() {
                @Override
                public void run() {
                    if (mNewsWebview != null) {
                        // measure(0, 0) passes UNSPECIFIED specs, so the web view reports its full
                        // content height instead of a clipped one.
                        mNewsWebview.measure(0, 0);
                        int measuredHeight = mNewsWebview.getMeasuredHeight();
                        Log.i("zzz", "measuredHeight=" + measuredHeight);
                        contentHeight = measuredHeight;
                        // Only a shown article resizes its container, to the measured height plus
                        // 20 (3000 becomes 3020); a folded one keeps its 1.2-screen clip.
                        if (newsEntity.isShow) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRelativeLayout.getLayoutParams();
                            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                            measuredHeight += 20;
                            layoutParams.height = measuredHeight;
                            mRelativeLayout.setLayoutParams(layoutParams);
                        }
                    }
                }
            });
        }
    }


    private void injectImageScript() {
        // For each img without a src, the script makes it opaque and sets src to the page protocol
        // plus its data-src, so a protocol-relative lazy image becomes a loadable URL.
        String javascript = "javascript:(function(){\n" +
                "    var imgList = document.getElementsByTagName(\"img\");\n" +
                "    for (let i = 0; i < imgList.length; i++) {\n" +
                "        var img = imgList[i];\n" +
                "        if (!!img.src) {" +
                "            continue; }\n" +
                "        var protocolStr = document.location.protocol;  \n" +
                "        img.style = 'opacity:1;-webkit-opacity=1;';\n" +
                "        img.src = protocolStr + img.getAttribute('data-src'); \n" +
                "    }\n" +
                "})();";

        // Below API 18 the script runs as a javascript: URL; from API 18 on, evaluateJavascript is
        // used with no result callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mNewsWebview.loadUrl(javascript);
        } else {

            mNewsWebview.evaluateJavascript(javascript, null);

        }


    }

}
