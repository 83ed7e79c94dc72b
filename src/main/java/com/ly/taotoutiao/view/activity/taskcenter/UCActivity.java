/*
 * Shows a fixed guide page in a WebView once a status request returns a non-empty link, and lets
 * the user pick a gallery image that is compressed, encoded and uploaded for review. loadData sets
 * the screen state and fills ucUrl and ucStatus, which both the link handler and the upload flow
 * read. Every link tap in the page is turned into an external VIEW intent and copies ucUrl to the
 * clipboard, unless status 1 blocks it. The upload chain runs from the picker result through
 * compressImage and encodeAndUploadImage to uploadImage, with a loading indicator held from
 * compression start to the server reply.
 */
package com.ly.taotoutiao.view.activity.taskcenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.callback.ThrottledClickListener;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.task.UcStatusEntity;
import com.ly.taotoutiao.utils.ClipboardUtils;
import com.ly.taotoutiao.utils.FileUtils;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.widget.JumpCardWebview;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UCActivity extends BaseActivity {
    private static final String TAG = "UCActivity";
    /**
     * Used as the Context inside anonymous callbacks, where a bare this would be the callback
     * object.
     */
    private final Context mContext = this;


    @BindView(R.id.btn_upload)
    TextView btnUpload;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.web_view)
    JumpCardWebview mWebView;

    /**
     * onActivityResult matches this code to recognise the picker's result.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 111;

    @BindView(R.id.progressbar)
    NumberProgressBar mNumberProgressBar;

    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView multipleStatusView;

    /**
     * Server status; 1 disables the upload button and makes link taps show a toast only. Set by
     * loadData and again by a successful upload.
     */
    private int ucStatus;

    /**
     * Link from the status response: empty means the empty view is shown, otherwise it is copied
     * to the clipboard on each allowed link tap.
     */
    private String ucUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_uc;
    }


    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void initViews() {
        // Both buttons share one listener that dispatches on the view id.
        btnBack.setOnClickListener(clickListener);
        btnUpload.setOnClickListener(clickListener);

        //多布局状态重新加载的时候
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                loadData();
            }
        });


        // Only configuration happens here; a page is loaded later, and only once loadData gets a
        // usable status.
        setupWebView();
    }


    @Override
    public void loadData() {
        // The request runs on the io scheduler, and the result comes back on the main thread
        // because every callback touches views.
        ApiManager.getInstance(mContext).apiService.getUcStatus("token=" + app.getToken()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<UcStatusEntity>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network error hides the upload button and shows the empty view.
                        // Retry shows loading and calls loadData again.
                        btnUpload.setVisibility(View.GONE);
                        multipleStatusView.showEmpty();
                    }

                    @Override
                    public void onNext(BaseEntity<UcStatusEntity> baseEntity) {
                        // Code 0 means success; any other code falls through to the same empty
                        // view as a network error.
                        if (baseEntity.code == 0) {
                            UcStatusEntity ucStatusEntity = baseEntity.data;
                            ucUrl = ucStatusEntity.uc_url;
                            if (TextUtils.isEmpty(ucUrl)) {
                                btnUpload.setVisibility(View.GONE);
                                multipleStatusView.showEmpty();
                                return;
                            }

                            multipleStatusView.showContent();
                            btnUpload.setVisibility(View.VISIBLE);
                            ucStatus = ucStatusEntity.status;
                            // Status 1 disables the button, relabels it as under review and
                            // removes its icon; other values leave the button as laid out.
                            if (ucStatus == 1) {
                                btnUpload.setEnabled(false);
                                btnUpload.setText("审核中");
                                btnUpload.setCompoundDrawables(null, null, null, null);
                            }
                            // The guide page is a fixed address loaded for every status; ucUrl is
                            // never loaded, only copied on a link tap.
                            mWebView.loadUrl("http://portal.example/guide/");
                        } else {
                            btnUpload.setVisibility(View.GONE);
                            multipleStatusView.showEmpty();
                        }
                    }
                });
    }


    @SuppressLint("SetJavaScriptEnabled")
    protected void setupWebView() {
        WebSettings settings = mWebView.getSettings();
        // JavaScript is also what lets page scripts reach the tttcallback bridge registered below.
        settings.setJavaScriptEnabled(true);// 允许加载javascript
        settings.setLoadsImagesAutomatically(true);// 设置可以自动加载图片

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setSaveFormData(true);// 保存表单数据
        settings.setSavePassword(false);

        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        settings.setSupportZoom(false); // 禁止缩放
        CookieManager.getInstance().setAcceptCookie(true);

        // The plugin state is set only on API levels above 8.
        if (Build.VERSION.SDK_INT > 8) {
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }

        mWebView.setLongClickable(false);
        mWebView.setScrollbarFadingEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setDrawingCacheEnabled(true);


        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(new UcWebViewClient());

        // Page scripts see this activity as window.tttcallback; on API 17 and later only
        // @JavascriptInterface methods, here onEvent, are callable.
        mWebView.addJavascriptInterface(this, "tttcallback");

        settings.setAppCacheEnabled(true);
        //开启数据库和DOM storage
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /**
     * Called from page scripts, on the WebView's background thread, to forward an event id to
     * analytics.
     */
    @JavascriptInterface
    public void onEvent(String eventID) {
        LogUtils2.d(TAG, "eventID=" + eventID);
        MobclickAgent.onEvent(mContext, eventID);
    }


    /**
     * 任何链接点击都跳转到UC浏览器的搜索窗口
     */
    class UcWebViewClient extends WebViewClient {


        /**
         * Returns true for every URL, so the WebView never navigates on its own; the tapped URL
         * itself is only logged.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils2.d(TAG, "==========url===" + url);
            MobclickAgent.onEvent(mContext, "ucydyfzlj");
            if (ucStatus == 1) {
                ToastUtils.show(mContext, "审核中，请耐心等待");
                return true;
            }

            // If no app handles the URI, startActivity throws, the toast is shown, and neither the
            // jump mark nor the clipboard copy happens, since both come after it.
            try {
                Uri uri = Uri.parse("flyme_3dtouch://com.UCMobile/open_search_window");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(uri);
                startActivity(intent);
                app.markExternalJump();
                ClipboardUtils.copy(mContext, ucUrl);

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(mContext, "无法打开搜索窗口，请稍后再试");
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }


    }


    /**
     * 弹出图片选择器
     */
    private void openImagePicker() {

        // The external jump is marked before leaving for the picker.
        app.markExternalJump();
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                // A null Intent is ignored; resultCode is not checked.
                if (data != null) {
                    Uri uri = data.getData();

                    // Resolves the picked content URI to a file path through the DATA column. A
                    // null cursor, an empty cursor or a missing column leaves imgPath null, which
                    // leads to the error toast.
                    Cursor cursor = this.managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    String imgPath = null;
                    if (cursor != null && cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (index >= 0) {
                            imgPath = cursor.getString(index);
                        }
                    }
                    if (TextUtils.isEmpty(imgPath)) {
                        ToastUtils.show(mContext, "图片处理错误，请稍后再试");
                        break;
                    }

                    compressImage(imgPath);
                }
                break;
        }
    }

    private void compressImage(String imagePath) {
        // Luban writes its output under getImageCacheDir; ignoreBy(100) leaves files of 100 KB or
        // less uncompressed, and the filter returns false for empty paths and .gif files so they
        // are not compressed.
        Luban.with(this).load(imagePath).ignoreBy(100).setTargetDir(getImageCacheDir())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path) && !(path.toLowerCase().endsWith(".gif"));
                    }
                }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                // The loading indicator shown here is hidden by each error handler and by the
                // upload reply, but not by a successful compression.
                showLoading();
            }

            @Override
            public void onSuccess(File file) {
                encodeAndUploadImage(file);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                LogUtils2.e(TAG, e.getMessage(), e);
                ToastUtils.show(mContext, "图片处理错误，请稍后再试");
            }


        }).launch();

    }

    /**
     * Encoding runs on the Schedulers.io() worker, and the result is handed to uploadImage on the
     * main thread.
     */
    private void encodeAndUploadImage(final File file) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The encoded text is emitted as one item; an exception thrown in this call is
                // routed to onError, which hides the loading indicator.
                String encodeImage = FileUtils.encodeFile(file);
                subscriber.onNext(encodeImage);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.show(mContext, "图片处理错误，请稍后再试");
                        LogUtils2.e(TAG, e.getMessage(), e);

                    }

                    @Override
                    public void onNext(String s) {
                        uploadImage(s);
                    }
                });
    }

    private void uploadImage(String encodeImage) {
        // The encoded image goes in the same parameter string as the token, and the suffix is
        // always sent as jpg.
        ApiManager.getInstance(mContext).apiService.uploadUcImage("token=" + app.getToken()
                + "&source=" + encodeImage
                + "&sourceSuffix=jpg"
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        LogUtils2.e(TAG, e.getMessage(), e);
                        ToastUtils.show(mContext, "图片处理错误，请稍后再试");
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        hideLoading();
                        if (baseEntity.code == 0) {
                            ToastUtils.show(mContext, "图片上传成功，请等待审核");
                            // Mirrors locally the status-1 state that loadData would set, without
                            // asking the server again, so later link taps are blocked at once.
                            ucStatus = 1;
                            btnUpload.setEnabled(false);
                            btnUpload.setText("审核中");
                            btnUpload.setCompoundDrawables(null, null, null, null);

                        } else {
                            // A non-zero code shows the server message and leaves the button
                            // enabled for another try.
                            ToastUtils.show(mContext, baseEntity.message);
                        }
                    }
                });
    }

    /**
     * 获取压缩之后的图片存放目录
     */
    private String getImageCacheDir() {

        File cacheDir;

        // With external storage mounted, an images folder inside the external cache is used,
        // otherwise one inside the internal cache. If mkdirs fails, the cache root itself is used;
        // for example, a mounted card whose images folder cannot be made yields the path of
        // getExternalCacheDir.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = new File(getExternalCacheDir(), "images");
            if (!cacheDir.exists() || !cacheDir.isDirectory()) {
                if (!cacheDir.mkdirs()) {
                    cacheDir = getExternalCacheDir();
                }
            }
        } else {
            cacheDir = new File(getCacheDir(), "images");
            if (!cacheDir.exists() || !cacheDir.isDirectory()) {
                if (!cacheDir.mkdirs()) {
                    cacheDir = getCacheDir();
                }
            }
        }

        // Makes one more attempt to create whichever directory was chosen; the returned path does
        // not depend on the result.
        if (!cacheDir.exists() || !cacheDir.isDirectory()) {
            cacheDir.mkdirs();
        }

        return cacheDir.getPath();
    }

    /**
     * Mirrors the page load progress onto the number bar.
     */
    WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // At 100 the bar is hidden. It is shown again while a later page loads.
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
        }
    };

    /**
     * Back records an analytics event, then does the normal back. Upload records one and opens the
     * picker, which cannot happen under status 1 because the button is disabled then.
     */
    View.OnClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    MobclickAgent.onEvent(mContext, "ucydyfh");
                    UCActivity.this.onBackPressed();
                    break;

                case R.id.btn_upload:
                    MobclickAgent.onEvent(mContext, "ucydyjt");
                    openImagePicker();
                    break;

            }
        }
    };


}
