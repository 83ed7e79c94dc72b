/*
 * Shows a share task's page in a WebView and lets the user share it to the WEIXIN_CIRCLE target,
 * either as a web link or as an image with a QR code merged in, then reports the share to the
 * server. initViews builds the WebView and wires the share button; initData then reads the task
 * from the intent extras, fills the reward text through updateStatus and loads the page. Each
 * share callback, and onActivityResult with request code 1000, calls reportShare unless the task
 * status is 2. A successful report sets status 1, refreshes the text and sets rewarded, so
 * onBackPressed returns result 1001.
 */
package com.ly.taotoutiao.view.activity.sharetask;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.classic.common.MultipleStatusView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.callback.ThrottledClickListener;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.task.ShareTaskEntity;
import com.ly.taotoutiao.utils.ClipboardUtils;
import com.ly.taotoutiao.utils.FileUtils;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.QrCodeUtils;
import com.ly.taotoutiao.utils.ShareUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ShareTaskDetialActivity extends BaseActivity {
    final static public String URL_EXTRA = "URL";

    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.mRelativeLayout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.progressbar)
    NumberProgressBar mNumberProgressBar;
    @BindView(R.id.tv_read_reward)
    TextView tvReadReward;
    @BindView(R.id.btn_share)
    TextView btnShare;

    /**
     * Built in code rather than bound from the layout; destroyed and set to null in onDestroy.
     */
    private WebView webView;
    /**
     * Page address, loaded by initData and reloaded by the retry listener.
     */
    String url;
    /**
     * Task read from the intent; reportShare changes its status after a successful report.
     */
    ShareTaskEntity shareTask;
    /**
     * Extra string passed through unchanged as the "position" request parameter.
     */
    String position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_task_detial;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_activity_share);
    }

    @Override
    public void initViews() {
        // Created with the application context, then placed between the progress bar and the
        // rl_share bar by the BELOW and ABOVE rules.
        webView = new WebView(getApplicationContext());
        // Settings and both clients must be attached here, before initData calls loadUrl.
        initWebSettings();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        );
        params.addRule(RelativeLayout.BELOW, R.id.progressbar);
        params.addRule(RelativeLayout.ABOVE, R.id.rl_share);
        mRelativeLayout.addView(webView, params);
        btnShare.setOnClickListener(new ThrottledClickListener(){
                  @Override
                  public void onSafeClick(View view) {
                      // Runs on every click that passes the throttle, before shareNews or
                      // shareImage can return early.
                      app.recordShare();
                      // Only type "news" shares a link; any other type, or a null task, goes to
                      // shareImage.
                      if (shareTask != null && TextUtils.equals("news", shareTask.type)) {
                          shareNews();
                      } else {
                          shareImage();
                      }
                  }
              }
        );

        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the stored url; if initData returned early this is null.
                webView.loadUrl(url);
            }
        });
    }

    @Override
    public void initData() {
        Bundle data = getIntent().getExtras();
        shareTask = data.getParcelable("SHARE_TASK");
        position = data.getString("POSITION");
        // Without a SHARE_TASK extra no reward text is set and no page is loaded.
        if(null == shareTask){
            return;
        }
        url = shareTask.url;
        updateStatus(shareTask);
        // An empty url leaves the page blank, but the reward text is still shown.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Status 1 and status 0 keep the button clickable, while any other status shows the totals and
     * disables it. For example, with status 1, valid_cnt 3 and user_reward_cnt 30, the text reads
     * 有效阅读3人，已赚到30金币, with the numbers in red.
     */
    public void updateStatus(ShareTaskEntity entity){
        if(entity.status == 1) {
            btnShare.setText(getString(R.string.share_task_btn_share_again));
            tvReadReward.setText(Html.fromHtml(String.format(Locale.US,
                        "有效阅读<font color='red'>%d人</font>，已赚到<font color='red'>%d金币</font>",
                        entity.valid_cnt, entity.user_reward_cnt)));
        }else if(entity.status == 0){
            btnShare.setText(getString(R.string.share_task_btn_share));
            tvReadReward.setText(Html.fromHtml(String.format(Locale.US,
                        "每个好友阅读<font color='red'>+%d金币</font>", entity.reward_num)));
        }else{
            tvReadReward.setText(Html.fromHtml(String.format(Locale.US,
                    "有效阅读<font color='red'>%d人</font>，已赚到<font color='red'>%d金币</font>",
                    entity.valid_cnt, entity.user_reward_cnt)));
            btnShare.setText(getString(R.string.share_task_btn_share_end));
            btnShare.setClickable(false);
        }
    }

    private void shareNews(){
        // Returns without sharing when the task or share_url is missing.
        if(null == shareTask || TextUtils.isEmpty(shareTask.share_url)){
            return;
        }
        ShareUtils.shareWeb(ShareTaskDetialActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener,
                shareTask.title, shareTask.title, shareTask.share_url, shareTask.share_pic);
        ClipboardUtils.copy(this, shareTask.title + shareTask.share_url);
    }

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar is filled and hidden; any lower value shows it again, so each new
            // page load brings it back.
            if (newProgress == 100){
                mNumberProgressBar.setProgress(newProgress);
                mNumberProgressBar.setVisibility(View.GONE);
            }else {
                if (mNumberProgressBar.getVisibility() == View.GONE)
                    mNumberProgressBar.setVisibility(View.VISIBLE);
                mNumberProgressBar.setProgress(newProgress);
            }
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String scheme = Uri.parse(url).getScheme();
            // http(s) links stay in this WebView. Anything else becomes an ACTION_VIEW browsable
            // intent with component and selector cleared, so only the data URI picks the handler.
            // If starting it fails, the exception is caught and printed. Both branches return
            // true, so the WebView never handles the navigation itself.
            if(url.startsWith("https://") || url.startsWith("http://"))
            {
                view.loadUrl(url);
                return true;
            }
            else
            {
                // 非 http(s) 链接交给系统处理
                try{
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setData(uri);
                    startActivity(intent);
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                return true;
            }
        }
        @Override
        public void onPageFinished(WebView view, String url) {
        }

    };

    /**
     * webview的一些初始设置
     *
     */
    @SuppressWarnings("deprecation")
    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置是否支持JS
//        如果将其值设置成true，WebView将会下载图片资源，设置为false时，不会从网络中下载图片资源，
        // 但加载过图片，缓存中若有，还是可以显示图片；该方法设置从任何来源加载图像资源（例如，来自网络和缓存）。
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        // Wide viewport together with overview mode fits the page width to the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 设置是否允许webView保存密码
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);

        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        // Zoom support is off, so the MEDIUM default zoom above is the only zoom level.
        webSettings.setSupportZoom(false);

        CookieManager.getInstance().setAcceptCookie(true);

        // Plugin state is only set above API level 8.
        if (Build.VERSION.SDK_INT > 8) {
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }
        webView.setLongClickable(false);

        // setScrollbarFadingEnabled(boolean)设置是否应该淡出滚动条return true（如果可以淡出，否则false）。
        webView.setScrollbarFadingEnabled(true);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setDrawingCacheEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 1024 * 1024 * 9 = 9,437,184 bytes.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 9); // 缓存最大容量
        webSettings.setDatabaseEnabled(false);
        webSettings.setDomStorageEnabled(true);

        // For Android 5.0
	    /* 设置MIXED_CONTENT_ALWAYS_ALLOW 
	     * 允许https和http混合内容 
	    */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Attaching the clients links them to the progress bar and link handling.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);

    }

    private void shareImage(){
        if(null == shareTask || TextUtils.isEmpty(shareTask.share_pic)){
            return;
        }
        // Hidden again in shareQrImage, or on the save or download failure paths in
        // downloadSharePic.
        showLoading();
        String picName;
        String url = shareTask.share_pic;
        // The name keeps its leading slash, e.g. ".../img/a.png" gives "/a.png", which File
        // resolves inside the image directory. The cache is keyed by file name alone.
        picName = url.substring(url.lastIndexOf("/"), url.length());
        final File pic = new File(FileUtils.getImageDir(this), picName);
        if(pic.exists()) {
            shareQrImage(shareTask, pic.getPath());
        } else {
            downloadSharePic(shareTask);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the WebView before clearing, blanking and destroying it.
        mRelativeLayout.removeAllViews();

        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }

        UMShareAPI.get(this).release();
        chromeClient = null;
        webViewClient = null;
    }

    /**
     * Glide decodes the image to a bitmap and re-encodes it as bytes. These are saved under the
     * same name shareImage looks up, so the next share finds the file. A save error only hides the
     * loading indicator; a download failure also shows a toast.
     */
    private void downloadSharePic(final ShareTaskEntity shareTask){
        final String picUrl = shareTask.share_pic;
        Glide.with(this)
            .load(picUrl)
            .asBitmap()
            .toBytes()
            .into(new SimpleTarget<byte[]>() {
                @Override
                public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> transition) {
                    String picName = picUrl.substring(picUrl.lastIndexOf("/"), picUrl.length());

                    try {
                        File pic = saveSharePic(picName, resource);
                        shareQrImage(shareTask, pic.getPath());
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideLoading();
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    hideLoading();
                    ToastUtils.show(ShareTaskDetialActivity.this, "图片下载失败");
                }
            });
    }

    public void shareQrImage(ShareTaskEntity shareTask, String imgPath) {
        // Runs on the main thread from the Glide callback or from shareImage.
        Bitmap mBitmap = BitmapFactory.decodeFile(imgPath);

        // QR code of share_url, size 280, opaque black (0xFF000000) on opaque white (0xFFFFFFFF).
        Bitmap qrImgBit = QrCodeUtils.createQrCode(shareTask.share_url, 280,
                "utf-8", null, null, 0xFF000000, 0xFFFFFFFF, null);

        // The QR code is merged into the image at 750 by 750.
        mBitmap = QrCodeUtils.mergeQrCode(mBitmap, qrImgBit, 750, 750);

        // Same title-plus-link text as shareNews, copied to the clipboard and sent with the image.
        String content = shareTask.title + shareTask.share_url;
        ClipboardUtils.copy(this, content);
        ShareUtils.shareImage(activity, SHARE_MEDIA.WEIXIN_CIRCLE, content, mBitmap, null);
        hideLoading();
    }

    /**
     * 保存分享的图片
     *
     */
    public File saveSharePic(String imageName, byte[] bytes) throws Exception {
        // Parent directories are created only when the file is missing; the write itself is done
        // by FileUtils.saveFile.
        File file = new File(FileUtils.getImageDir(this), imageName);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        return FileUtils.saveFile(bytes, FileUtils.getImageDir(this), imageName);
    }

    /**
     * Result, error and cancel all lead to onShareFinished, so a report is sent even when the user
     * cancels. onStart does nothing.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            onShareFinished();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils2.debug("=======", share_media.toString());
            throwable.printStackTrace();
            onShareFinished();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            onShareFinished();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request code 1000 triggers a report independently of the share listener. It also reads
        // shareTask.status.
        if(requestCode == 1000){
            if(shareTask.status == 2){
                return;
            }
            reportShare(shareTask);
        }
    }

    /**
     * Set only by a successful report. Without it, finish runs with no result set.
     */
    boolean rewarded = false;
    @Override
    public void onBackPressed() {
        if(rewarded){
            setResult(1001);
        }
        finish();
    }

    private void reportShare(final ShareTaskEntity task){

        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        // task_id falls back to id when it is 0, e.g. task_id 0 and id 57 send "57".
        params.put("task_id", String.valueOf(task.task_id == 0 ? task.id : task.task_id));
        params.put("position", position);
        LogUtils2.debug("========", "参数：" + position);
        LogUtils2.debug("=================", "分享：任务id" + String.valueOf(task.task_id == 0 ? task.id : task.task_id));
        // Signed parameters are sent on the io scheduler and handled on the main thread. Errors
        // are dropped silently.
        ApiManager.getInstance(this).apiService
                .reportShareTask(SignUtils.sign(params))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Code 0 marks the task shared and redraws the text with its existing
                        // counts. Code 142 logs out and shows the server message. Other codes
                        // change nothing.
                        if(baseEntity.code == 0){
                            rewarded = true;
                            task.status = 1;
                            updateStatus(task);
                        }else if(baseEntity.code == 142){
                            app.logout();
                            ToastUtils.show(ShareTaskDetialActivity.this, baseEntity.message);
                        }
                    }
                });
    }

    /**
     * Same status-2 guard as onActivityResult.
     */
    public void onShareFinished(){
        if(shareTask.status == 2){
            return;
        }
        reportShare(shareTask);
    }
}
