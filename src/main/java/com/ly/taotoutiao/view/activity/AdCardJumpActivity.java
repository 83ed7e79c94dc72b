/*
 * Shows an ad-card page in a WebView and pays a reading reward once the user has engaged with it.
 * loadData reads the URL, title and AdCardEntity from the intent, lets the entity's url override
 * the plain URL, then loads the page or shows a no-network or empty state. Still taps, forwarded
 * by the custom WebView's touch listener, and link or image clicks, reported by injected
 * JavaScript through onAtagClick, set userInteracted. When a later page starts loading after such
 * interaction, a one-second Handler timer counts up to the entity's reading_time and then requests
 * the reward, which updates the cached user and posts a UserInfoUpdate event.
 */
package com.ly.taotoutiao.view.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.eventbus.UserInfoUpdate;
import com.ly.taotoutiao.model.news.AdCardEntity;
import com.ly.taotoutiao.model.news.AdCardRewardEntity;
import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.widget.JumpCardWebview;
import com.ly.taotoutiao.widget.CoinRewardToast;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;

public class AdCardJumpActivity extends BaseActivity implements JumpCardWebview.DispatchTouchListener {

    /**
     * Intent extra keys read by loadData; the ad card entity is read as a Parcelable, the other
     * two as strings.
     */
    public static final String EXTRA_URL = "URL";
    public static final String EXTRA_WEB_TITLE = "WEB_TITLE";
    public static final String EXTRA_AD_CARD_ENTITY = "AD_CARD_ENTITY";
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView multipleStatusView;
    /**
     * Custom WebView whose touch events are passed to handleTouch once initWebView registers this
     * activity with setDispatchTouchEvent.
     */
    @BindView(R.id.web_view)
    JumpCardWebview mWebView;
    @BindView(R.id.progressbar)
    NumberProgressBar mNumberProgressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.im_item_finish)
    ImageView btnFinish;

    /**
     * Page to load; replaced by adCardEntity.url whenever the ad card extra is present.
     */
    protected String url;
    /**
     * Caller-supplied title; when non-empty it is shown instead of the page's own title.
     */
    String webTitle;

    /**
     * Supplies the reward id and reading_time; while it is null the timer stops at its first tick
     * and no reward is requested.
     */
    private AdCardEntity adCardEntity;
    /**
     * Counts onPageStarted calls; the reward timer can start only from the second page start, so
     * the initial load alone never triggers it.
     */
    private int pageLoadCount;
    private int readSeconds;
    /**
     * Set by a still tap or by the injected click callback, and never set back to false in this
     * class.
     */
    private boolean userInteracted;
    /**
     * Ensures later page starts do not launch a second timer chain.
     */
    private boolean rewardScheduled;
    /**
     * Set in onDestroy so a pending timer tick returns instead of rescheduling itself.
     */
    private boolean destroyed;
    private Subscription rewardSubscription;
    private final String tag = "AdCardJumpActivity";
    /**
     * Created with the activity on the main thread, so the posted timer ticks run on the main
     * thread as well.
     */
    private final Handler handler = new Handler();

    @Override
    public void initViews() {
        pageLoadCount = 0;
        initWebView();
        btnFinish.setOnClickListener(v -> finish());
        // Retry re-runs loadData, repeating the network check and re-reading the intent.
        multipleStatusView.setOnRetryClickListener(v -> {
            multipleStatusView.showLoading();
            loadData();
        });
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    /**
     * Shows the numeric progress bar while loading, hides it at 100, and sets the header title
     * from the page.
     */
    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                mNumberProgressBar.setVisibility(View.GONE);
            } else {
                mNumberProgressBar.setVisibility(View.VISIBLE);
                mNumberProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Falls back to the page's own title when webTitle is null or empty.
            tvTitle.setText(TextUtils.isEmpty(webTitle) ? title : webTitle);
            super.onReceivedTitle(view, title);
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be enabled for the injected click handlers and the myJsInterface bridge
        // to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(false);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setSupportZoom(false);
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT > 8) {
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }
        mWebView.setLongClickable(false);
        mWebView.setScrollbarFadingEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setDrawingCacheEnabled(true);
        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(new JumpWebViewClient());
        // Exposes this activity to page scripts as window.myJsInterface; the injected handlers
        // call its onAtagClick method.
        mWebView.addJavascriptInterface(this, "myJsInterface");
        mWebView.setDispatchTouchEvent(this);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    /**
     * Stores the ACTION_DOWN coordinates so ACTION_UP can compare them for exact equality; a move
     * of even one pixel, say down at (100,200) and up at (100,201), leaves userInteracted
     * unchanged. Other actions are ignored.
     */
    @Override
    public void handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownPosition[0] = event.getX();
                touchDownPosition[1] = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // a tap without movement counts as user interaction
                if (touchDownPosition[0] == event.getX() && touchDownPosition[1] == event.getY()) {
                    LogUtils2.d(tag, "==========onDispatchTouchEvent==========" + url);
                    userInteracted = true;
                }
        }
    }

    /**
     * Re-injects the click handlers whenever navigation begins or ends, because each newly loaded
     * document starts without the handlers set on the previous one, and uses page starts to decide
     * when the reward timer begins.
     */
    class JumpWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // At page start most elements may not exist yet, so injection is repeated in
            // onPageFinished to reach the loaded links and images.
            injectClickHandlers(view);
            LogUtils2.d(tag, "==========onPageStarted==========" + url);
            pageLoadCount++;
            // Example: the first load makes the count 1 and cannot start the timer; after the user
            // taps a link, the next page start makes it 2 with userInteracted true, so the timer
            // starts exactly once.
            if (userInteracted && pageLoadCount >= 2 && !rewardScheduled) {
                rewardScheduled = true;
                scheduleReadTimer();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils2.d(tag, "==========shouldOverrideUrlLoading==========" + url);
            // Returning false lets the WebView load http and https links itself.
            if (url.startsWith("https://") || url.startsWith("http://")) {
                injectClickHandlers(view);
                return false;
            }
            // Any other scheme returns true so the WebView does not try to load it; if no app can
            // handle the view intent, startActivity throws and the exception is only logged.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent); // hand non-http schemes to other apps
            } catch (Exception e) {
                LogUtils2.e(tag, e.getMessage(), e);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils2.d(tag, "==========onPageFinished==========" + url);
            injectClickHandlers(view);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    /**
     * Sets an onclick on every a and img element that exists when the script runs, each calling
     * onAtagClick through the bridge; elements added later get no handler until the next
     * injection, and any onclick property the page had set on these elements is replaced.
     */
    private void injectClickHandlers(WebView view) {
        // evaluateJavascript exists from KitKat onward; older versions run the same script through
        // a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.evaluateJavascript(
                    "var array_a = document.getElementsByTagName(\"a\");\n" +
                            "            for (let i = 0; i < array_a.length; i++) {\n" +
                            "                array_a[i].onclick = function () {\n" +
                            "                    window.myJsInterface.onAtagClick();\n" +
                            "                }\n" +
                            "            }\n" +
                            "            var array_img = document.getElementsByTagName(\"img\");\n" +
                            "            for (let i = 0; i < array_img.length; i++) {\n" +
                            "                array_img[i].onclick = function () {\n" +
                            "                    window.myJsInterface.onAtagClick();\n" +
                            "                }\n" +
                            "            }", null);
        } else {
            view.loadUrl("javascript:" + "var array_a = document.getElementsByTagName(\"a\");\n" +
                    "            for (let i = 0; i < array_a.length; i++) {\n" +
                    "                array_a[i].onclick = function () {\n" +
                    "                    window.myJsInterface.onAtagClick();\n" +
                    "                }\n" +
                    "            }\n" +
                    "            var array_img = document.getElementsByTagName(\"img\");\n" +
                    "            for (let i = 0; i < array_img.length; i++) {\n" +
                    "                array_img[i].onclick = function () {\n" +
                    "                    window.myJsInterface.onAtagClick();\n" +
                    "                }\n" +
                    "            }");
        }
    }

    /**
     * Invoked from page JavaScript on the WebView's bridge thread, not the main thread; it only
     * sets the interaction flag.
     */
    @JavascriptInterface
    public void onAtagClick() {
        LogUtils2.d(tag, "==========onAtagClick==========");
        userInteracted = true;
    }

    /**
     * Down coordinates kept between ACTION_DOWN and ACTION_UP, with x at index 0 and y at index 1.
     */
    private final float[] touchDownPosition = new float[2];

    /**
     * Re-reads all extras on every call, so a retry starts again with the same inputs and
     * readSeconds back at zero.
     */
    @Override
    public void loadData() {
        url = getIntent().getStringExtra(EXTRA_URL);
        webTitle = getIntent().getStringExtra(EXTRA_WEB_TITLE);
        adCardEntity = getIntent().getParcelableExtra(EXTRA_AD_CARD_ENTITY);
        readSeconds = 0;
        getIntent().getStringExtra(EXTRA_WEB_TITLE);
        if (Build.VERSION.SDK_INT >= 11) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        if (!NetworkUtils.isNetworkConnected(this)) {
            multipleStatusView.showNoNetwork();
        } else {
            if (adCardEntity != null) {
                // The ad card's url takes precedence over the URL extra, and the reward toast
                // layout is shown before loading.
                this.url = adCardEntity.url;
                ToastUtils.show(getApplicationContext(), getLayoutInflater().inflate(R.layout.layout_adcard_reward_toast
                        , null, false), 0, Gravity.CENTER, 0, 0);
            }
            // Empty here covers both a missing URL extra and an ad card whose url is null or
            // empty.
            if (TextUtils.isEmpty(url)) {
                multipleStatusView.showEmpty();
            } else {
                mWebView.loadUrl(url);
            }
        }
    }

    /**
     * Posts a one-second tick that reschedules itself until readSeconds reaches reading_time, then
     * requests the reward once. Example: with reading_time 5, ticks 1 to 4 reschedule and tick 5,
     * about five seconds in, calls rewardForReading; with reading_time 0 or less, the first tick
     * rewards.
     */
    private void scheduleReadTimer() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                readSeconds++;
                // readSeconds is incremented before this check, then the chain stops without a
                // reward once the activity is destroyed or finishing.
                if (destroyed || isFinishing() || adCardEntity == null) {
                    return;
                }
                if (readSeconds < adCardEntity.reading_time) {
                    scheduleReadTimer();
                } else {
                    rewardForReading();
                }
            }
        }, 1000);
    }

    /**
     * Sends the token and ad card id as a query-style string on the io scheduler and observes the
     * response on the main thread; only onNext acts on the result.
     */
    private void rewardForReading() {
        if (adCardEntity != null) {
            rewardSubscription = ApiManager.getInstance(context).service.getAdCardReward(String.format("token=%s&id=%s", app.getToken(), adCardEntity.id))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseEntity<AdCardRewardEntity>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(BaseEntity<AdCardRewardEntity> entity) {
                            handleReward(entity);
                        }

                        // Shows the amount in a coin toast, adds it to the cached user's coin
                        // balance only when reward_type is "coin" (100 coins plus a reward of 50
                        // gives 150), saves the user in every case, and posts an update naming
                        // "coin", or "cash" for any other type.
                        public void handleReward(BaseEntity<AdCardRewardEntity> entity) {
                            int reward = entity.data.reward;
                            String reward_type = entity.data.reward_type;
                            CoinRewardToast rewardToast = CoinRewardToast.make(context, reward, 1, "阅读文章奖励");
                            rewardToast.setGravity(Gravity.CENTER, 0, 0);
                            rewardToast.show();
                            UserEntity user = app.getUserInfo();
                            if (TextUtils.equals("coin", reward_type)) {
                                user.setCoin(user.getCoin() + reward);
                            }
                            DataManager.getInstance(context).saveUser(user);
                            EventBus.getDefault().post(new UserInfoUpdate(true, TextUtils.equals("coin", reward_type) ? "coin" : "cash"));
                        }
                    });
        }
    }

    /**
     * Back moves through the WebView history first and closes the activity only when there is no
     * earlier page.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Marks the activity destroyed before teardown so a queued tick returns early, and
     * unsubscribes any pending reward request so its response is not delivered.
     */
    @Override
    protected void onDestroy() {
        destroyed = true;
        if (rewardSubscription != null) {
            rewardSubscription.unsubscribe();
        }
        if (null != mWebView) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
