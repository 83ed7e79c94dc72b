/*
 * Hosts a WebView for the URL passed in EXTRA_URL. BaseActivity first calls initViews, which reads
 * the extras and sets up the WebView and the close and retry buttons, then loadData, which checks
 * the URL and the network before loading. The WebView clients drive the progress bar, the title
 * and the status view; loadFailed carries a main-frame error from onReceivedError to
 * onPageFinished, so a failed page keeps showing the error state. The back key steps through the
 * page history before leaving.
 */
package com.ly.taotoutiao.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.utils.NetworkUtils;

/**
 * 通用网页：打开extras中URL指向的页面，标题取WEB_TITLE，没有时取网页标题
 */
public class WebViewActivity extends BaseActivity {

    public static final String EXTRA_URL = "URL";
    public static final String EXTRA_WEB_TITLE = "WEB_TITLE";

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

    protected String url;
    String webTitle;
    private boolean loadFailed;

    @Override
    public int getLayoutId() {
        // Set here because BaseActivity reads hasToolbar right after getLayoutId; the layout's own
        // tv_title is used instead of a window title bar.
        hasToolbar = true;
        return R.layout.activity_common_web;
    }

    @Override
    public void initViews() {
        url = getIntent().getStringExtra(EXTRA_URL);
        webTitle = getIntent().getStringExtra(EXTRA_WEB_TITLE);
        // A passed title is shown at once and takes precedence over the page's own; without one,
        // onReceivedTitle fills tvTitle later.
        if (!TextUtils.isEmpty(webTitle)) {
            tvTitle.setText(webTitle);
        }
        // Settings and clients must be in place before loadData, which BaseActivity calls after
        // initViews.
        initWebView();
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // With no URL the empty state is shown, and retry lands in this same branch again.
        if (TextUtils.isEmpty(url)) {
            multipleStatusView.showEmpty();
            return;
        }
        if (!NetworkUtils.isNetworkConnected(this)) {
            multipleStatusView.showNoNetwork();
            return;
        }
        // Reset before each load so a retry after a failed load can reach the content state.
        loadFailed = false;
        mWebView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and shown again as soon as a new load reports a lower
                // value.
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
                tvTitle.setText(TextUtils.isEmpty(webTitle) ? title : webTitle);
                super.onReceivedTitle(view, title);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https links itself.
                if (url.startsWith("https://") || url.startsWith("http://")) {
                    return false;
                }
                // 其他协议交给能处理它的应用
                try {
                    // Any other scheme opens in whatever app handles it; if none does, the
                    // exception is caught and the link is dropped, and returning true keeps the
                    // WebView from trying it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the page itself counts; errors from images or scripts inside
                // it are ignored.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    multipleStatusView.showError();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished also fires after a failed load, so the flag keeps the error view
                // from being replaced.
                if (!loadFailed) {
                    multipleStatusView.showContent();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先在网页内后退
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cleaned up before super.onDestroy, whose ButterKnife unbind sets mWebView to null; the
        // clients are detached so no callback touches the views afterwards.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
