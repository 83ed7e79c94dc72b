/*
 * Hosts a web lottery page in a WebView and links it to native code. initView sets up the WebView
 * and a retry handler. loadData then builds the page URL from the app token and loads it if the
 * network is up. The page calls back through the JavaScript object tttcallback to start reward
 * videos, open the big-image ad screen, jump to other screens through jumpToChannel, and report
 * analytics events. The reward video callbacks share the rewardState field, and onDestroy reports
 * how many whole seconds the screen was open.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.classic.common.MultipleStatusView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.calroza.tqgamesdk.TQGameSDK;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.ad.AdManager;
import com.ly.taotoutiao.constant.AppConstants;
import com.ly.taotoutiao.listener.RewardAdListener;
import com.ly.taotoutiao.model.eventbus.NewsJumpEvent;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.UserUtils;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.activity.MainActivity;
import com.ly.taotoutiao.view.activity.cashout.CashOutActivity;
import com.ly.taotoutiao.view.activity.costdetail.CostDetailActivity;
import com.ly.taotoutiao.view.activity.login.InviteCodeTaskActivity;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;
import com.ly.taotoutiao.view.activity.sharetask.ShareTaskActivity;
import com.ly.taotoutiao.view.activity.taskcenter.CmGameActivity;
import com.ly.taotoutiao.view.fragment.NovelFragment;
import com.sdk.searchsdk.SearchActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 抽奖活动
 */
public class ChoujiangActivity extends BaseActivity {

    public static final String EXTRA_URL = "URL";
    public static final String EXTRA_WEB_TITLE = "WEB_TITLE";
    @BindView(R.id.progressbar)
    NumberProgressBar mNumberProgressBar;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * When non-empty, this replaces the title the page reports in onReceivedTitle; when null or
     * empty, the page's own title is shown.
     */
    String customTitle;
    /**
     * Set by loadData before anything is loaded. isLotteryHost compares link hosts against it and
     * returns false while it is still null.
     */
    protected String webUrl;
    /**
     * Set to 1 once the current reward video grants its reward and back to 0 when the ad closes,
     * so onAdClose can tell a rewarded close from an early one.
     */
    public int rewardState ;
    private final String tag = "ChoujiangActivity";
    /**
     * Makes zpjzcgjrzpym send its event at most once per activity instance, however often the page
     * calls it.
     */
    private boolean eventReported;
    @Override
    public int getLayoutId() {
        return R.layout.activity_novel;
    }

    @Override
    public String getTitleName() {
        return "";
    }
    /**
     * Set in initView; onDestroy turns the elapsed milliseconds into whole seconds for the
     * stay-duration event.
     */
    private long startTime;

    @Override
    public void initView() {
        startTime = System.currentTimeMillis();
        initWebView();
        // Retry shows the loading state and reruns loadData, which rebuilds the URL and checks the
        // network again.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                loadData();
            }
        });
    }

    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar hides at 100 and is shown again with the current value otherwise, so it
            // reappears when a later page in the same view starts loading.
            if (newProgress == 100)
                mNumberProgressBar.setVisibility(View.GONE);
            else {
                mNumberProgressBar.setVisibility(View.VISIBLE);
                mNumberProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // onReceivedTitle can fire again for each page, and each time customTitle wins if it
            // is set.
            tvTitle.setText(TextUtils.isEmpty(customTitle) ? title : customTitle);
            super.onReceivedTitle(view, title);
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        WebSettings web = mWebView.getSettings();
        web.setJavaScriptEnabled(true);
        web.setJavaScriptCanOpenWindowsAutomatically(true);
        web.setLoadsImagesAutomatically(true);
        web.setUseWideViewPort(true);
        web.setLoadWithOverviewMode(true);
        web.setSaveFormData(true);
        web.setSavePassword(false);
        web.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        web.setSupportZoom(false);
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT > 8)
            web.setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWebView.setLongClickable(false);
        mWebView.setScrollbarFadingEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setDrawingCacheEnabled(true);
        mWebView.setWebChromeClient(chromeClient);
        // Every link navigation goes through ExternalUrlClient, which keeps lottery-host pages in
        // this view and sends other URLs to the system.
        mWebView.setWebViewClient(new ExternalUrlClient());
        web.setAppCacheEnabled(true);
        web.setDatabaseEnabled(true);
        web.setDomStorageEnabled(true);
        // Page scripts reach this activity as window.tttcallback; on API 17 and later only methods
        // marked @JavascriptInterface can be called from the page.
        mWebView.addJavascriptInterface(ChoujiangActivity.this, "tttcallback");
    }


    /**
     * Called by the page. It refreshes the app config, then shows a reward video from a randomly
     * picked ad id. The page's callback() runs only if the reward was granted before the ad
     * closed.
     */
    @JavascriptInterface
    public void startRewardVideo() {
        LogUtils2.debug(tag, "INFO:CONSOLE 点击激励视频");
        LogUtils2.debug(tag, "INFO:CONSOLE onVideo");
        // random is in [0,1), so the index stays in range: with 4 ids, 0.8 gives (int)3.2 = 3, and
        // it can never be 4.
        double random = Math.random();
        TaoApplication.getInstance().refreshAppConfig();
        AdManager.getInstance().showRewardVideo(AppConstants.AD_IDS[(int) (random * AppConstants.AD_IDS.length)], false, ChoujiangActivity.this, new RewardAdListener() {
            @Override
            public void onReward() {
                LogUtils2.debug(tag, "INFO:CONSOLE onRewardVideo");
                rewardState = 1;
            }

            @Override
            public void onAdClose() {
                // Resetting to 0 before calling the page means a second close event does not
                // repeat callback(). A close without a reward leaves the page untouched.
                if (rewardState == 1){
                    rewardState = 0;
                    runJavascript("callback();");
                }

            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onAdError() {
            }
        });
    }

    /**
     * Opens a screen that shows one native ad behind a 3-second close countdown.
     */
    @JavascriptInterface
    public void startBigAd() {
        LogUtils2.debug(tag, "INFO:CONSOLE 大图广告");
        openActivity(ChoujiangBigImgAdActivity.class);
    }

    /**
     * The page passes the channel as a string. A non-numeric value makes parseInt throw, and that
     * exception, like any thrown during the jump, is caught and logged, so nothing opens.
     */
    @JavascriptInterface
    public void startJump(String channelId) {
        LogUtils2.debug(tag, "INFO:CONSOLE 右上角跳转,channelId=" + channelId);
        try {
            jumpToChannel(Integer.parseInt(channelId));
        } catch (Exception e) {
            LogUtils2.error(tag, e.getMessage(), e);
        }
    }

    /** 在安卓4.4以上版本使用内置的方法去执行JavaScript脚本 */
    private void runJavascript(String js) {
        if (Build.VERSION.SDK_INT >= 19) {
            // The evaluated result is cast to String and handed to an empty handler, so the
            // script's return value is ignored. On the loadUrl path no result comes back at all.
            mWebView.evaluateJavascript(js, new ValueCallback() {
                @Override
                public void onReceiveValue(Object o) {
                    handleResult((String) o);
                }
                public void handleResult(String result) {}
            });
        } else {
            mWebView.loadUrl("javascript:"+js);
        }
    }

    @JavascriptInterface
    public void zpjzcgjrzpym() {
        // The flag is set before the event is sent, so repeated calls from the page report only
        // once.
        if (!eventReported) {
            eventReported = true;
            MobclickAgent.onEvent(getApplicationContext(), "zpjzcgjrzpym");
        }
    }
    /**
     * This hook and the ones below each forward one fixed event id to Umeng on every call. Only
     * zpdjkscj, zplqjbjl and zpjbhbtcdjksp also send the same id to Baidu stats, with the label
     * baidu.
     */
    @JavascriptInterface
    public void zpdjkscj() {
        MobclickAgent.onEvent(getApplicationContext(), "zpdjkscj");
        StatService.onEvent(getApplicationContext(), "zpdjkscj", "baidu");
    }
    @JavascriptInterface
    public void zplqjbjl() {
        MobclickAgent.onEvent(getApplicationContext(), "zplqjbjl");
        StatService.onEvent(getApplicationContext(), "zplqjbjl", "baidu");
    }
    @JavascriptInterface
    public void zpjbhbtc() {
        MobclickAgent.onEvent(getApplicationContext(), "zpjbhbtc");
    }
    @JavascriptInterface
    public void zpjbhbtcdjksp() {
        MobclickAgent.onEvent(getApplicationContext(), "zpjbhbtcdjksp");
        StatService.onEvent(getApplicationContext(), "zpjbhbtcdjksp", "baidu");
    }
    @JavascriptInterface
    public void zpjbhbtcdjgb() {
        MobclickAgent.onEvent(getApplicationContext(), "zpjbhbtcdjgb");
    }

    /**
     * The same event id is also sent natively by ChoujiangBigImgAdActivity when its close label is
     * tapped.
     */
    @JavascriptInterface
    public void zpdjgbdtgg() {
        MobclickAgent.onEvent(getApplicationContext(), "zpdjgbdtgg");
    }

    @JavascriptInterface
    public void zpymxhddj() {
        MobclickAgent.onEvent(getApplicationContext(), "zpymxhddj");
    }

    @JavascriptInterface
    public void zpdhbxykq() {
        MobclickAgent.onEvent(getApplicationContext(), "zpdhbxykq");
    }


    @JavascriptInterface
    public void zpdhbxerkq() {
        MobclickAgent.onEvent(getApplicationContext(), "zpdhbxerkq");
    }
    @JavascriptInterface
    public void zpdhbxskq() {
        MobclickAgent.onEvent(getApplicationContext(), "zpdhbxskq");
    }

    @JavascriptInterface
    public void bxytcdjksp() {
        MobclickAgent.onEvent(getApplicationContext(), "bxytcdjksp");
    }
    @JavascriptInterface
    public void bxywltcdjksp() {
        MobclickAgent.onEvent(getApplicationContext(), "bxywltcdjksp");
    }
    @JavascriptInterface
    public void bxywltcdjlk() {
        MobclickAgent.onEvent(getApplicationContext(), "bxywltcdjlk");
    }
    @JavascriptInterface
    public void bxertcdjksp() {
        MobclickAgent.onEvent(getApplicationContext(), "bxertcdjksp");
    }
    @JavascriptInterface
    public void bxerwltcdjksp() {
        MobclickAgent.onEvent(getApplicationContext(), "bxerwltcdjksp");
    }
    @JavascriptInterface
    public void bxerwltcdjlk() {
        MobclickAgent.onEvent(getApplicationContext(), "bxerwltcdjlk");
    }
    @JavascriptInterface
    public void bxsantcdjksp() {
        MobclickAgent.onEvent(getApplicationContext(), "bxsantcdjksp");
    }
    @JavascriptInterface
    public void bxsanwltcdjksp() {
        MobclickAgent.onEvent(getApplicationContext(), "bxsanwltcdjksp");
    }
    @JavascriptInterface
    public void bxsanwltcdjlk() {
        MobclickAgent.onEvent(getApplicationContext(), "bxsanwltcdjlk");
    }
    /**
     * Maps page channel numbers to screens or actions. Every call first logs zpxfiocndj, including
     * ids with no case (14, 17, zero or less, above 18), which then do nothing else.
     */
    private void jumpToChannel(int channelId) {
        MobclickAgent.onEvent(getApplicationContext(), "zpxfiocndj");
        switch (channelId) {
            case 1://邀请好友
                openActivity(InviteFriendsActivity.class);
                break;
            case 2://填邀请码
                openActivity(InviteCodeTaskActivity.class);
                break;
            case 3://头条
                // The tabs in MainActivity are reached with a new-task intent whose JUMP_TYPE
                // extra names the tab; cases 4, 12 and 18 follow the same pattern.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("JUMP_TYPE", "头条");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case 4://头条并发送跳转事件
                Intent intent2 = new Intent(getApplicationContext(), MainActivity.class);
                intent2.putExtra("JUMP_TYPE", "头条");
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                // Same as case 3, and it also posts NewsJumpEvent(1) on the default EventBus for
                // any subscribers.
                EventBus.getDefault().post(new NewsJumpEvent(1));
                break;
            case 5://分享二维码
                openActivity(ShareErCodeActivity.class);
                break;
            case 6://金币明细
                // Opens the cost detail screen with coin as the ledger type and TASK_CENTER as the
                // result-code type.
                Bundle bundle = new Bundle();
                bundle.putString("COST_TYPE", "coin");
                bundle.putString("RESULT_CODE_TYPE", "TASK_CENTER");

                Intent starter = new Intent(getApplicationContext(), CostDetailActivity.class);
                starter.putExtras(bundle);
                startActivity(starter);
                break;
            case 7://搜索
                startActivity(new Intent(getApplicationContext(), SearchActivity.class));
                break;
            case 8://分享任务
                openActivity(ShareTaskActivity.class);
                break;
            case 9:
                // Starts the cash task through UserUtils, then refreshes the app config.
                UserUtils.getInstance(this).startCashTask();
                TaoApplication.getInstance().refreshAppConfig();
                break;
            case 10://提现
                openActivity(CashOutActivity.class);
                break;
            case 11://游戏
                // Game mode 0 opens the built-in game screen; any other mode opens the TQ game
                // home for the current user's id.
                if (TaoApplication.getInstance().getGameMode() == 0) {
                    openActivity(CmGameActivity.class);
                } else {
                    TQGameSDK.INSTANCE.startTQGameHome(app.getUserInfo().getUser_id());
                }
                break;
            case 12://视频
                Intent jumpIntent = new Intent(getApplicationContext(), MainActivity.class);
                jumpIntent.putExtra("JUMP_TYPE", "视频");
                jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(jumpIntent);
                break;
            case 13://激励视频广告
                TaoApplication.getInstance().refreshAppConfig();
                // Unlike startRewardVideo, this uses the fixed AD_ID_SLOT id, passes true as the
                // second argument and ignores all callbacks, so the page never gets callback()
                // from this path.
                AdManager.getInstance().showRewardVideo(AppConstants.getAdId(AppConstants.AD_ID_SLOT), true, ChoujiangActivity.this, new RewardAdListener() {
                    @Override
                    public void onReward() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onAdError() {

                    }
                });
                break;
            case 15://绑定手机号
                openActivity(BindMobileActivity.class);
                break;
            case 16:
                // Hands this activity to AdManager's static full-screen ad call.
                AdManager.showFullScreenAd(activity);
                break;
            case 18://玩赚
                Intent jumpIntent2 = new Intent(getApplicationContext(), MainActivity.class);
                jumpIntent2.putExtra("JUMP_TYPE", "玩赚");
                jumpIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(jumpIntent2);
                break;
        }
    }
    /**
     * Starts WeChat login and copies any extras from data; when data is null the login starts with
     * no extras.
     */
    public void openWechatLogin(Bundle data) {
        Intent signinIntent = new Intent(activity, WChatLoginActivity.class);
        if (data != null) {
            signinIntent.putExtras(data);
        }
        startActivity(signinIntent);
    }

    /**
     * Decides for each navigation whether the WebView loads the URL itself or hands it to the
     * system.
     */
    class ExternalUrlClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(NovelFragment.class.getName(), "============shouldOverrideUrlLoading===" + url);
            // An http or https link on webUrl's host returns false and loads here. A tel: link or
            // another host's page goes out as ACTION_VIEW and returns true, so the WebView skips
            // it. If no app can take it, the exception is printed and the link is still consumed.
            if ((url.startsWith("https://") || url.startsWith("http://")) && isLotteryHost(url)) {
                /* 'http' and 'https' urls of the lottery host are loaded by the WebView itself. */
                return false;
            } else {
                /* Attempt to deal with some "exotic" schemes. */
                try {
                    Uri parsedUrl = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(parsedUrl);
                    startActivity(intent);
                } catch (Exception e) {
                    // could not handle this scheme
                    // possible exceptions are ActivityNotFoundException,
                    // NullPointerException
                    e.printStackTrace();
                }
                return true;
            }
        }
    }
    private boolean isLotteryHost(String url) {
        // Only the hosts are compared, so scheme, port and path may differ. A URL with no host
        // never matches a host-bearing webUrl, and every link counts as external while webUrl is
        // null.
        return webUrl != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webUrl).getHost());
    }

    @Override
    public void loadData() {
        // The URL is rebuilt on every call with the current app token, so a retry picks up a
        // refreshed token.
        webUrl = "http://h5.lottery.example/index.php?do=turntable/index&token=" + app.getToken();
        // With no network the no-network state is shown and nothing loads; its retry button comes
        // back here.
        if (!NetworkUtils.isNetworkConnected(this)) {
            multipleStatusView.showNoNetwork();
            return;
        }
        if (TextUtils.isEmpty(webUrl)) {
            multipleStatusView.showEmpty();
            return;
        }
        // The content state must be shown before loading, or the WebView would stay hidden behind
        // the status view.
        multipleStatusView.showContent();
        mWebView.loadUrl(webUrl);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed first, then the stay time is reported, e.g. 95,400 ms gives a
        // duration of 95.
        if (mWebView != null)
            mWebView.destroy();
        int duration = (int) ((System.currentTimeMillis() - startTime) / 1000L);
        Map<String, String> map = new HashMap<>();
        map.put("name","choujiang");
        MobclickAgent.onEventValue(activity,"zpsctj",map,duration);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the screen only when there is none
        // left.
        if (mWebView.canGoBack())
            mWebView.goBack();
        else
            super.onBackPressed();
    }
}
