/*
 * Hosts an HTML5 mini-game in a WebView and exposes this activity to page script under the name
 * tttcallback. The page reports scores, status changes and button taps through the
 * @JavascriptInterface methods: scores are posted to the server, taps become analytics events, and
 * revive requests either share an image to WeChat or show a rewarded video. The outcome of those
 * requests is held in rewardState, which the page reads through onShareCallback or
 * onVideoCallback, and each read resets it to 0. onDestroy reports the last page status and the
 * play time in seconds.
 */
package com.ly.taotoutiao.view.activity.taskcenter;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.ad.AdManager;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.listener.RewardAdListener;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.ScreenUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;
import rx.Subscriber;

public class H5GameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the page URL read in initData; if it is absent, the empty view is shown
     * instead of loading.
     */
    public static final String URL_EXTRA = "URL";

    protected String url;
    private static final String TAG = "H5GameActivity";

    @BindView(R.id.btn_h5_refresh)
    ImageView btn_h5_refresh;

    @BindView(R.id.btn_h5_close)
    ImageView btn_h5_close;

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView multipleStatusView;

    @BindView(R.id.ll_btn_box)
    LinearLayout ll_btn_box;

    /**
     * Set to 1 by the ad's reward callback and consumed when the ad closes, so rewardState becomes
     * 1 only when a reward came before the close.
     */
    private int rewardStarted;
    /**
     * Result waiting for the page: 0 means nothing pending, 1 means a reward was earned (share
     * sent or video rewarded), 2 means the video ad failed.
     */
    private int rewardState;
    /**
     * Copied from TaoApplication only after a successful loadUrl in initData; until then it is 0.
     * That value takes the non-1 branch of every event and makes onShare return without sharing.
     */
    private int gameType; //1:穿越上天,2:篮球

    /**
     * True until the page first reports status 0, so the load-success event fires at most once per
     * activity.
     */
    private boolean loading;
    /**
     * Taken in initViews; onDestroy subtracts it to get the play time.
     */
    private long startTime;
    /**
     * Last status reported by the page. It stays 0 if the page never reports, and onDestroy then
     * logs the in-game exit event.
     */
    private int status;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_game;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initViews() {
        loading = true;

        // Pushes the refresh and close buttons down by the status-bar height, so they sit below
        // the bar in this full-screen layout.
        int topMargin = ScreenUtils.getStatusBarHeight(getApplicationContext());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_btn_box.getLayoutParams();
        layoutParams.topMargin = topMargin;
        ll_btn_box.setLayoutParams(layoutParams);

        btn_h5_refresh.setOnClickListener(this);
        btn_h5_close.setOnClickListener(this);
        startTime = System.currentTimeMillis();
        initWebSettings();

        // Retry shows the loading view and reruns initData, which checks the network again and
        // reloads the URL.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                initData();
            }
        });
    }

    @Override
    public void overrideEnterAnimation() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void overrideExitAnimation() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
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
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setDrawingCacheEnabled(true);
        // Both clients are set before initData calls loadUrl, so the first navigation already
        // passes through H5WebViewClient.
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(new H5WebViewClient());
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Only the methods of this activity marked @JavascriptInterface can be called from page
        // script under this name.
        mWebView.addJavascriptInterface(this, "tttcallback");
    }


    /**
     * Each JavaScript alert is shown as a toast, and then the default alert handling also runs.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            ToastUtils.show(H5GameActivity.this.getApplicationContext(), message);
            return super.onJsAlert(view, url, message, result);
        }
    };


    /**
     * Posts totalScore as score and score as currScore, with the token and the application's game
     * type, signed by SignUtils. The request runs on the io scheduler and its result is observed
     * on the main thread.
     */
    @JavascriptInterface
    public void onResult(int totalScore, int score) {
        LogUtils2.debug(TAG, "**************************得分：" + totalScore);
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        params.put("score", String.valueOf(totalScore));
        params.put("currScore", String.valueOf(score));
        params.put("type", String.valueOf(app.getGameType()));
        ApiManager.getInstance(getApplicationContext()).apiService.submitGameScore(SignUtils.sign(params)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                onSuccess(baseEntity);
            }

            public void onSuccess(BaseEntity entity) {

            }
        });
    }

    @JavascriptInterface
    public int onShareCallback() {
        LogUtils2.debug(TAG, "onShareCallback:" + rewardState);
        int state = rewardState;
        rewardState = 0;
        return state;
    }

    @JavascriptInterface
    public int onVideoCallback() {
        LogUtils2.debug(TAG, "onVideoCallback:" + rewardState);
        int state = rewardState;
        rewardState = 0;
        return state;
    }

    @JavascriptInterface
    public void onShare(int type) {
        // type 1 marks a revive share. Only that type logs the revive event and sets rewardState
        // to 1 after sending.
        if (type == 1) {
            if(gameType == 1) {
                MobclickAgent.onEvent(this, "h5xyxdianjifenxiangfh");    //h5游戏点击分享复活
            }else{
                MobclickAgent.onEvent(this, "lqdjfh");    //蓝球点击复活
            }
        }
        LogUtils2.debug(TAG, "INFO:CONSOLE onShare" + " result=" + type);
        try {
            Bitmap bitmap = null;
            // Example: gameType 2 decodes the basketball share image, while gameType 0 returns
            // here without sharing and leaves rewardState unchanged.
            switch (gameType) {
                case 1:
                    bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_lucky_game_share);
                    break;
                case 2:
                    bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_lucky_game_share_lanqiu);
                    break;
                default:
                    return;
            }
            // 初始化一个WXImageObject对象
            WXImageObject imageObject = new WXImageObject(bitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            // The image goes to a chat session, and rewardState is set right after sendReq
            // returns, without waiting for a reply from WeChat.
            final IWXAPI wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "img";
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
            if (type == 1) {
                LogUtils2.debug(TAG, "INFO:CONSOLE onShareSuccess");
                rewardState = 1;
            }
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void onVideo() {
        // Every gameType other than 1 takes the basketball event.
        if(gameType == 1) {
            MobclickAgent.onEvent(this, "h5xyxdianjishipfuhuo");    //h5游戏点击视频复活
        }else{
            MobclickAgent.onEvent(this, "lqdjfh");    //蓝球点击复活
        }
        LogUtils2.debug(TAG, "INFO:CONSOLE onVideo");
        showRewardVideo();
    }


    /**
     * Chooses the ad slot from TaoApplication's game type (1 versus any other value), records a
     * game action and shows the rewarded video. The listener turns onReward followed by onAdClose
     * into rewardState 1, and an ad error into 2.
     */
    public void showRewardVideo() {
        String adSlot;
        // Reads the game type from the application rather than the gameType field, so it does not
        // depend on initData having run.
        int type = TaoApplication.getInstance().getGameType();
        if (type == 1) {
            adSlot = "UW880X";
        } else {
            adSlot = "UW8P0C";
        }
        TaoApplication.getInstance().trackGameAction();
        AdManager.getInstance().showRewardVideo(adSlot,false, this, new RewardAdListener() {
            @Override
            public void onReward() {

                LogUtils2.debug(TAG, "INFO:CONSOLE onRewardVideo");
                rewardStarted = 1;
            }

            @Override
            public void onAdClose() {
                // Closing the ad without an earlier onReward leaves rewardState as it was, so the
                // page sees no reward.
                if (rewardStarted == 1) {
                    rewardStarted = 0;
                    rewardState = 1;
                }
            }

            @Override
            public void onAdDownloadClick() {
                if(gameType == 1) {
                    MobclickAgent.onEvent(H5GameActivity.this, "h5xyxshipguanggaodianjixiazai");  //h5游戏视频广告点击下载
                }else{
                    MobclickAgent.onEvent(H5GameActivity.this, "lqspggdjxz");    //蓝球视频广告点击下载
                }
            }

            @Override
            public void onAdError() {
                // The page receives 2 on its next onVideoCallback or onShareCallback read.
                rewardState = 2;
            }
        });

    }

    @JavascriptInterface
    public void onBackHome() {
        if(gameType == 1) {
            MobclickAgent.onEvent(this, "sbtcdjhzy");    //h5游戏神币提示点击回总页
        }
    }

    @JavascriptInterface
    public void onNextTimesDouble() {
        if(gameType == 1) {
            MobclickAgent.onEvent(this, "sbtcdjzlyj");   //h5游戏视频奖励再不双点击再来一局
        }
    }

    @JavascriptInterface
    public void onVideoDouble() {
        if(gameType == 1) {
            MobclickAgent.onEvent(this, "djlqsbjf");    //h5游戏视频奖励再不双点击领取双倍神币
        }
        // Uses the same rewarded-video path as a revive, so the double reward is reported through
        // rewardState in the same way.
        showRewardVideo();
    }

    @JavascriptInterface
    public void onStatusChange(int newStatus) {
        // Stored for onDestroy. Codes 0, 1 and 2 drive the events below; any other value is stored
        // but fires no event here.
        status = newStatus;
        LogUtils2.debug(TAG, "javascript:onStatusChange:" + newStatus);
        switch (newStatus) {
            case 0:
                // The first status 0 after launch also fires the one-time load-success event and
                // clears loading.
                if (loading) {
                    loading = false;
                    if(gameType == 1) {
                        MobclickAgent.onEvent(this, "jzcgjryxksye");    //h5游戏加载成功进入游戏开始游戏
                    }else{
                        MobclickAgent.onEvent(this, "jzcgjrlqyx");    //蓝球加载成功进入游戏
                    }
                }
                if(gameType == 1) {
                    MobclickAgent.onEvent(this, "jryxzjm");    //h5游戏进入游戏中进入二级页面
                }
                break;
            case 1:
                if(gameType == 1) {
                    MobclickAgent.onEvent(this, "jrywjm");    //h5游戏进入游戏完进入页面
                }
                break;
            case 2:
                if(gameType == 1) {
                    MobclickAgent.onEvent(this, "jrfhym");    //h5游戏进入复活页面
                }else{
                    MobclickAgent.onEvent(this, "lqjrfhym");    //蓝球进入复活页面
                }
                break;
        }
    }

    @JavascriptInterface
    public void onStartGame() {
        LogUtils2.debug(TAG, "javascript:onStartGame");
        if(gameType == 1) {
            MobclickAgent.onEvent(this, "H5dianjikaishiyouxi");    //h5游戏点击开始游戏
        }else{
            MobclickAgent.onEvent(this, "lqdjksyx");    //蓝球点击开始游戏
        }
    }

    @JavascriptInterface
    public void onNextTimes() {
        LogUtils2.debug(TAG, "javascript:onNextTimes");
        if(gameType == 1) {
            MobclickAgent.onEvent(this, "h5xyxdianjixiaciba");    //h5游戏点击下次再玩
        }else{
            MobclickAgent.onEvent(this, "lqdjxcb");    //蓝球点击下次再玩
        }
    }

    class H5WebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils2.debug(TAG, "==========url===" + url);
            // http and https links stay in the WebView (false). Any other scheme is handed to the
            // system as an ACTION_VIEW intent, and returning true keeps the WebView from loading
            // it.
            if (url.startsWith("https://") || url.startsWith("http://")) {
                return false;
            } else {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Switches from the loading view to the content on every page finish, including after
            // a refresh.
            multipleStatusView.showContent();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onClick(View v) {
        // Close finishes the activity; refresh reloads the current page without rerunning
        // initData.
        switch (v.getId()) {
            case R.id.btn_h5_close:
                finish();
                break;
            case R.id.btn_h5_refresh:
                if (mWebView != null) {
                    mWebView.reload();
                }
                break;
        }
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra(URL_EXTRA);
        // Hides the framework action bar when one is present.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar actionBar = this.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        // The network check comes before the URL check, so when offline with a null URL the
        // no-network view is shown.
        if (!NetworkUtils.isNetworkConnected(this)) {
            multipleStatusView.showNoNetwork();
            return;
        }
        if (url == null) {
            multipleStatusView.showEmpty();
            return;
        }
        mWebView.loadUrl(url);
        // On the no-network and empty paths this line is never reached, so gameType stays 0.
        gameType = TaoApplication.getInstance().getGameType();
    }

    /**
     * Runs script in the page. From KitKat it uses evaluateJavascript and casts the result to
     * String; before that it loads a javascript: URL, which returns no value.
     */
    private void evaluateScript(String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(script, new ValueCallback() {
                @Override
                public void onReceiveValue(Object o) {
                    String value = (String) o;
                    onResultValue(value);

                }

                public void onResultValue(String value) {

                }
            });
        } else {
            mWebView.loadUrl("javascript:" + script);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the game directly rather than going back through the WebView history.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed first; the analytics below use only fields.
        if (mWebView != null) {
            mWebView.destroy();
        }
        switch (status){
            case 0:
                if(gameType == 1) {
                    MobclickAgent.onEvent(this, "zhjrzym");    //h5游戏在游戏中进入下一页
                }else{
                    MobclickAgent.onEvent(this, "lqzhjrzym");    //蓝球在游戏中进入下一页
                }
                break;
            case 1:
                if(gameType == 1) {
                    MobclickAgent.onEvent(this, "zhjrywym");     //h5游戏在游戏完进入下一页
                }else{
                    MobclickAgent.onEvent(this, "lqzhjrywym");     //蓝球在游戏完进入下一页
                }
                break;
            case 2:
                if(gameType == 1) {
                    MobclickAgent.onEvent(this, "zhjrfhym");    //h5游戏在复活页进入下一页
                }else{
                    MobclickAgent.onEvent(this, "lqzhjrfhym");    //蓝球在复活页进入下一页
                }
                break;
            default: break;
        }
        // Elapsed time from initViews to destroy, truncated to whole seconds by integer division;
        // for example 95,400 ms gives 95.
        int  seconds = (int)(System.currentTimeMillis()-startTime)/1000;
        Map<String,String> map = new HashMap<>();
        // Any gameType other than 1, including 0 when the page never loaded, is reported under the
        // basketball duration event.
        if(gameType == 1) {
            map.put("game_name", "穿越上天");
            MobclickAgent.onEventValue(this, "xyxshichang", map, seconds);//h5游戏时长
        }else{
            map.put("game_name", "篮球");
            MobclickAgent.onEventValue(this, "lqyxsj", map, seconds);//篮球游戏时长
        }
        super.onDestroy();
    }
}
