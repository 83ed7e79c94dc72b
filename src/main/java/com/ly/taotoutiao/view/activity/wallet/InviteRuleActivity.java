/*
 * Hosts an invite-rules web page with a progress bar and five share buttons. loadData reads the
 * URL and title from the intent, starts the share-message request and loads the page, while a
 * status view shows no-network or empty states and retries through loadData. Each share button
 * reads a stored per-target switch: 0 shares the invite link as a web page or image, any other
 * value builds a picture with a QR code of the stored download URL and the user's invite code.
 * Share messages fetched in the background feed random captions for the WEIXIN_CIRCLE and QZONE
 * buttons.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.classic.common.MultipleStatusView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.reflect.TypeToken;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.SharePyqMsgEntity;
import com.ly.taotoutiao.utils.ClipboardUtils;
import com.ly.taotoutiao.utils.FileUtils;
import com.ly.taotoutiao.utils.ImageCacheUtils;
import com.ly.taotoutiao.utils.ImageUtils;
import com.ly.taotoutiao.utils.JsonUtils;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.QrCodeUtils;
import com.ly.taotoutiao.utils.ShareUtils;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * 带顶部进度条的内嵌WebView的Activity
 */
public class InviteRuleActivity extends BaseActivity implements View.OnClickListener {
    private static final String LOG_TAG = "WebViewActivity";

    /**
     * KEY to extract web url from intent
     */
    public static final String KEY_URL = "URL";

    /**
     * KEY to extract web title from intent
     */
    public static final String KEY_WEB_TITLE = "WEB_TITLE";

    /**
     * KEY to extract invite code from intent
     */
    public static final String KEY_INVITE_CODE = "INVITE_CODE";

    /**
     * Default download URL used whenever no DOWNLOAD_URL_TYPE value is stored; it then ends up in
     * the QR code and captions of picture shares.
     */
    private static final String SHARE_APP_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.ly.taotoutiao";

    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView multipleStatusView;

    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.progressbar)
    NumberProgressBar mNumberProgressBar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.im_item_finish)
    ImageView btnFinish;

    @BindView(R.id.btn_share_wx)
    TextView btnShareWx;

    @BindView(R.id.btn_share_pyq)
    TextView btnSharePyq;

    @BindView(R.id.btn_share_qq)
    TextView btnShareQq;

    @BindView(R.id.btn_share_zone)
    TextView btnShareZone;

    @BindView(R.id.btn_mdm_ercode)
    TextView btnMdmErcode;


    /**
     * Set from the intent in loadData; a null webUrl leaves the page unloaded and shows the empty
     * state.
     */
    protected String webUrl;
    String webTitle;
    /**
     * Captions fetched by loadShareMessages; stays null until a successful non-empty response
     * arrives, and until then the WEIXIN_CIRCLE and QZONE shares simply omit the random message.
     */
    private ArrayList<String> shareMessages;
    /**
     * Link for QQ and QZONE web shares, seeded from the app invite address in initViews and
     * refilled from it on click while empty.
     */
    String shareLink = null;


    WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. It is shown again while any later page in this WebView
            // loads.
            if (newProgress == 100) {
                // 网页加载完成
                mNumberProgressBar.setVisibility(View.GONE);
            } else {
                // 加载中
                mNumberProgressBar.setVisibility(View.VISIBLE);
                mNumberProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A non-empty title from the intent wins over every page title the WebView reports, so
            // the header stays fixed while navigating.
            tvTitle.setText(TextUtils.isEmpty(webTitle) ? title : webTitle);
            super.onReceivedTitle(view, title);

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_rule;
    }

    @Override
    public String getTitleText() {
        // No title text is supplied here; the header text comes from onReceivedTitle writing
        // tvTitle.
        return null;
    }

    @Override
    public void initViews() {

        if (app.getInviteAddress() != null) {
            shareLink = app.getInviteAddress();
        }

        initWebView();

        //返回点击事件（页面上的返回即im_item_finish）
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Retry shows the loading state and reruns loadData, which rereads the intent, re-requests
        // share messages and repeats the network check before loading.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                loadData();
            }
        });

        bindClickListeners();
    }

    /**
     * Routes all five share buttons to this activity's onClick, which switches on the view id.
     */
    public void bindClickListeners() {
        btnShareWx.setOnClickListener(this);
        btnSharePyq.setOnClickListener(this);
        btnShareQq.setOnClickListener(this);
        btnShareZone.setOnClickListener(this);
        btnMdmErcode.setOnClickListener(this);
    }

    /**
     * 初始化WebView的属性  
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        // 设置支持javascript脚本  
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript, DOM storage and database storage are turned on so the hosted page's scripts
        // can run and keep state; zoom is off, and wide viewport with overview mode fits the page
        // to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(false);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setSupportZoom(false);
        CookieManager.getInstance().setAcceptCookie(true);// 允许接受cookies
        // Plugin state is only set on API levels above 8.
        if (Build.VERSION.SDK_INT > 8) {
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }
        mWebView.setLongClickable(false);
        mWebView.setScrollbarFadingEnabled(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setDrawingCacheEnabled(true);
        // The chrome client drives the progress bar and title; the view client keeps link
        // navigation inside this WebView.
        mWebView.setWebChromeClient(chromeClient);
        // 设置WebViewClient
        mWebView.setWebViewClient(new InviteWebViewClient());
        //设置缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

    }

    @Override
    public void loadData() {

        webUrl = getIntent().getStringExtra(KEY_URL);
        webTitle = getIntent().getStringExtra(KEY_WEB_TITLE);

        // The share-message request starts before the network and URL checks, so it is sent even
        // when the page itself is not loaded.
        loadShareMessages();
        // 隐藏ActionBar
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar ab = getActionBar();
            if (ab != null) {
                ab.hide();
            }
        }

        // The network check comes first: offline, the no-network state shows even if no URL was
        // passed, and retrying runs loadData again.
        if (!NetworkUtils.isNetworkConnected(this)) {
            multipleStatusView.showNoNetwork();
            return;
        }

        if (webUrl == null) {
            multipleStatusView.showEmpty();
            return;
        }

        mWebView.loadUrl(webUrl);
    }

    /**
     * 在当前WebView中打开页面内的链接
     */
    class InviteWebViewClient extends WebViewClient {

        /**
         * Loads every clicked URL in this same WebView and returns true so the system does not
         * hand it to another app; the pages join the back history that onBackPressed walks.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }

    }


    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and only finishes the activity when there is no
        // earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }


    @Override
    public void onClick(View v) {

        // Title and description for web shares come from stored preferences, with built-in
        // defaults when nothing is stored.
        String shareTitle = (String) SpUtils.get(context, "SHARE_TITLE", "闲暇时间赚点外快！");
        String shareDesc = (String) SpUtils.get(context, "SHARE_DESCRIBE", "看新闻还能赚零钱，赶快试试~");

        switch (v.getId()) {
            case R.id.btn_share_wx: //微信好友

                // The stored WEIXIN_SHARE switch defaults to 0: with nothing stored the invite
                // address is shared as a web link; any other stored number switches to a picture
                // share whose QR code holds the download URL.
                if(Integer.parseInt(SpUtils.get(InviteRuleActivity.this, "WEIXIN_SHARE",0).toString()) == 0){
                    ShareUtils.shareWeb(this, SHARE_MEDIA.WEIXIN, shareListener, shareTitle, shareDesc, app.getInviteAddress());
                }else{
                    String downloadString = SpUtils.get(InviteRuleActivity.this, "DOWNLOAD_URL_TYPE", SHARE_APP_URL).toString();
                    shareWithPicture(SHARE_MEDIA.WEIXIN, downloadString, shareDesc);
                }
                MobclickAgent.onEvent(context,"yaoqingguizeweixin");

                break;
            case R.id.btn_share_pyq:    //微信朋友圈

                // Without an invite address this button does nothing, not even the analytics event
                // or the clipboard copy.
                if (TextUtils.isEmpty(app.getInviteAddress())) {
                    return;
                }
                StringBuffer sb = new StringBuffer();
                if (shareMessages != null && shareMessages.size() > 0) {
                    // Picks one loaded message at random. The index is always in 0..size-1.
                    int index = getRandom().nextInt(shareMessages.size());
                    sb.append(shareMessages.get(index));
                }

                // With the switch at 0 the caption ends with the invite address and the image
                // comes from ImageUtils; otherwise it ends with the download URL and
                // shareWithPicture builds the image. Example: message M and address A give caption
                // MA.
                if(Integer.parseInt(SpUtils.get(InviteRuleActivity.this, "WEIXIN_CIRCLE_SHARE", 0).toString()) == 0){
                    sb.append(app.getInviteAddress());
                    ShareUtils.shareImage(context, SHARE_MEDIA.WEIXIN_CIRCLE, sb.toString(), ImageUtils.createShareImage(InviteRuleActivity.this, app.getInviteAddress()), null);
                }else{
                    String downloadString = SpUtils.get(InviteRuleActivity.this, "DOWNLOAD_URL_TYPE", SHARE_APP_URL).toString();
                    sb.append(downloadString);
                    shareWithPicture(SHARE_MEDIA.WEIXIN_CIRCLE, downloadString, sb.toString());
                }

                // The caption, random message plus link, is copied to the clipboard as well.
                ClipboardUtils.copy(this,sb.toString());
                MobclickAgent.onEvent(context,"yaoqinguizepengyouqua");

                break;
            case R.id.btn_share_qq: //qq好友

                // The switch is read under the key QQ_SHATE; 0, also the default, shares shareLink
                // as a web page.
                if(Integer.parseInt(SpUtils.get(InviteRuleActivity.this, "QQ_SHATE", 0).toString()) == 0){
                    if (TextUtils.isEmpty(shareLink)) {
                        shareLink = app.getInviteAddress();
                    }
                    ShareUtils.shareWeb(this, SHARE_MEDIA.QQ, shareListener, shareTitle, shareDesc, shareLink);
                }else{
                    String downloadString = SpUtils.get(InviteRuleActivity.this, "DOWNLOAD_URL_TYPE", SHARE_APP_URL).toString();
                    shareWithPicture(SHARE_MEDIA.QQ, downloadString, shareDesc);
                }
                MobclickAgent.onEvent(context,"yaoqingguizeqq");
                break;
            case R.id.btn_share_zone:   //qq空间

                // Unlike the WEIXIN_CIRCLE case there is no early return when the invite address
                // is empty.
                StringBuffer sbZone = new StringBuffer();

                if (shareMessages != null && shareMessages.size() > 0) {
                    int index = getRandom().nextInt(shareMessages.size());
                    sbZone.append(shareMessages.get(index));
                }

                if(Integer.parseInt(SpUtils.get(InviteRuleActivity.this, "QZONE_SHARE", 0).toString()) == 0){
                    if (TextUtils.isEmpty(shareLink)) {
                        shareLink = app.getInviteAddress();
                    }
                    sbZone.append(shareLink);
                    // The web share still uses shareDesc; the random message only reaches the
                    // clipboard text built in sbZone.
                    ShareUtils.shareWeb(this, SHARE_MEDIA.QZONE, shareListener, shareTitle, shareDesc, shareLink);
                }else{
                    String downloadString = SpUtils.get(InviteRuleActivity.this, "DOWNLOAD_URL_TYPE", SHARE_APP_URL).toString();
                    shareWithPicture(SHARE_MEDIA.QZONE, downloadString, shareDesc);
                    sbZone.append(downloadString);
                }
                ClipboardUtils.copy(this,sbZone.toString());
                MobclickAgent.onEvent(context,"yaoqingguizekongjian");
                break;

            case R.id.btn_mdm_ercode:   //二维码
                // ErCodeActivity opens only when an invite address exists, but the analytics event
                // is logged in both cases.
                if (!TextUtils.isEmpty(app.getInviteAddress())) {
                    openActivity(ErCodeActivity.class);
                }
                MobclickAgent.onEvent(context,"yaoqingguizeshaishouru");
                break;
        }
    }


    /**
     * Only onError acts, logging the platform name and stack trace; the start, success and cancel
     * callbacks do nothing.
     */
    UMShareListener shareListener = new UMShareListener() {
        /**
         * @desc 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @desc  分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils2.log("=======", platform.toString());
            t.printStackTrace();
        }

        /**
         * @desc   分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    public void loadShareMessages() {
        // Without a user or token no request is made and shareMessages keeps its value.
        if (app.getUserInfo() == null || app.getUserInfo().getToken() == null) {
            return;
        }
        String params = "token=" + app.getUserInfo().getToken();
        // The request runs on the io scheduler and delivers on the Android main thread, so
        // shareMessages is written on the same thread that onClick reads it from.
        ApiManager.getInstance(this)
                .apiService
                .getShareMessages(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<SharePyqMsgEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are ignored; the share buttons then work without random messages.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseEntity<SharePyqMsgEntity> data) {
                        handleResult(data);
                    }

                    private void handleResult(BaseEntity<SharePyqMsgEntity> data) {
                        // The list replaces shareMessages only when code is 0 and
                        // share_balance_msg is non-empty; an empty response keeps the earlier
                        // list.
                        if (data.code == 0 && data.data.share_balance_msg != null
                                && data.data.share_balance_msg.size() != 0) {
                            shareMessages = data.data.share_balance_msg;
                        }
                    }
                });

    }

    Random random;

    /**
     * Creates one Random lazily on first use and returns the same instance afterwards, for both
     * caption picks.
     */
    public Random getRandom() {

        if (random == null) {
            synchronized (Random.class) {
                if (random == null) {
                    random = new Random();
                }
            }
        }

        return random;
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the superclass teardown runs.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 随机选取一张邀请图片（优先本地缓存），合成二维码后分享
     */
    private void shareWithPicture(final SHARE_MEDIA share_media, final String downloadString, final String finalShareContent) {
        // INVITE_PICS holds a JSON list of image URLs; an empty preference or an empty list falls
        // back to the share_pic.png asset.
        String sharePics = SpUtils.get(InviteRuleActivity.this, "INVITE_PICS", "").toString();
        if (!TextUtils.isEmpty(sharePics)) {
            List<String> items = JsonUtils.fromJson(sharePics, new TypeToken<List<String>>() {
            });

            if (items != null && items.size() > 0) {
                // Math.random() is in [0, 1), so the cast gives an index from 0 to size-1: for 3
                // URLs, 0.72 times 3 is 2.16, which picks index 2.
                double randomNumber = Math.random();
                double tempNumber = items.size();
                int position = (int) (randomNumber * tempNumber);
                final String imageUrl = items.get(position);
                // The file name is the part of the URL from its last slash on, slash included; it
                // is looked up in the image directory, and an existing file is decoded and shared
                // without downloading.
                String pictureName = imageUrl.substring(imageUrl.lastIndexOf("/"), imageUrl.length());
                File file = new File(FileUtils.getImageDir(InviteRuleActivity.this), pictureName);
                if (file.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                    shareBitmap(finalShareContent, share_media, downloadString, bitmap);
                } else {
                    // Otherwise Glide downloads the image as bytes, ImageCacheUtils saves them
                    // under the same name and the decoded file is shared; this runs later in the
                    // Glide callback, so shareWithPicture returns before the share starts.
                    com.bumptech.glide.Glide.with(InviteRuleActivity.this).load(imageUrl).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
                        @Override
                        public void onResourceReady(byte[] resource, com.bumptech.glide.request.animation.GlideAnimation<? super byte[]> glideAnimation) {
                            String pictureName = imageUrl.substring(imageUrl.lastIndexOf("/"), imageUrl.length());
                            // If saving or decoding fails, the bundled share_pic.png is shared.
                            try {
                                File file = ImageCacheUtils.saveImage(InviteRuleActivity.this, pictureName, resource);
                                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                                shareBitmap(finalShareContent, share_media, downloadString, bitmap);
                            } catch (Exception ex) {
                                shareBitmap(finalShareContent, share_media, downloadString, QrCodeUtils.loadAssetBitmap(InviteRuleActivity.this, "share_pic.png"));
                            }
                        }
                    });
                }
            } else {
                Bitmap bitmap = QrCodeUtils.loadAssetBitmap(this, "share_pic.png");
                shareBitmap(finalShareContent, share_media, downloadString, bitmap);
            }
        } else {
            Bitmap bitmap = QrCodeUtils.loadAssetBitmap(this, "share_pic.png");
            shareBitmap(finalShareContent, share_media, downloadString, bitmap);
        }
    }

    private void shareBitmap(String finalShareContent, SHARE_MEDIA share_media, String downloadString, Bitmap backImagePath) {

        // The QR code encodes downloadString, not the invite URL. The caption uses the user id, so
        // nothing is shared without a logged-in user.
        if (app.getUserInfo() == null) {
            return;
        }
        // Steps run inside out: the QR code is created, merged onto the background at the given
        // position, and the caption with the TTT prefix and user id is drawn last; the result
        // replaces backImagePath.
        backImagePath = QrCodeUtils.drawText(QrCodeUtils.mergeQrCode(backImagePath, QrCodeUtils.createQrCode(downloadString, 320, "utf-8", null, "0",
                Color.BLACK, Color.WHITE, null), 200, 524), "我的邀请码\nTTT" + app.getUserInfo().getUser_id());

        ShareUtils.shareImage(this, share_media, finalShareContent, backImagePath, null);
    }

}
