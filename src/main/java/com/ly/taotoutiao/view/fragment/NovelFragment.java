/*
 * Shows a novel web page in a WebView, with a progress bar and a MultipleStatusView for the
 * loading, no-network and empty states. initViews sizes the status-bar spacer, configures the
 * WebView and hooks up retry. initData then reads the page URL from SpUtils and either shows a
 * status view or loads the page. Links tapped inside the page never navigate this WebView:
 * UrlLoadingClient hands web links to WebViewActivity and other schemes to the system. onDestroy
 * destroys the WebView.
 */
package com.ly.taotoutiao.view.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.ScreenUtils;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.view.activity.WebViewActivity;

public class NovelFragment extends BaseFragment {

    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.progressbar)
    NumberProgressBar mNumberProgressBar;
    @BindView(R.id.view_status)
    View view_status;
    /**
     * The page to show. It is read again from SpUtils under NOVEL_URL on every initData call, so a
     * stored change takes effect on the next retry.
     */
    protected String url;
    /**
     * Bundle key under which UrlLoadingClient passes a tapped web link to WebViewActivity.
     */
    public static final String URL_KEY = "URL";
    public static final String WEB_TITLE_KEY = "WEB_TITLE";

    private static final String TAG = "WebViewActivity";
    String webTitle;
    /**
     * Progress below 100 shows and moves the bar. Reaching 100 hides it until a later page loads.
     */
    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                mNumberProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                mNumberProgressBar.setVisibility(View.VISIBLE);
                mNumberProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }
    };
    @Override
    public void initViews() {
        // The cast assumes view_status sits in a LinearLayout and throws ClassCastException in any
        // other parent. Setting its height to the status bar height pushes the content below the
        // system status bar.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view_status.getLayoutParams();
        linearParams.height = ScreenUtils.getStatusBarHeight(activity);
        view_status.setLayoutParams(linearParams);

        initWebSettings();

        // Retry shows the loading view and reruns initData, which checks the network and URL again
        // and replaces that view with the no-network, empty or content view.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                initData();
            }
        });

    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebSettings() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(true);
        settings.setSavePassword(false);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setSupportZoom(false);

        // 设置Web视图
        CookieManager.getInstance().setAcceptCookie(true);// 设置cookie可用
        // Plugin state is only set on API levels above 8.
        if (Build.VERSION.SDK_INT > 8) {
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }

        mWebView.setLongClickable(false);
        mWebView.setScrollbarFadingEnabled(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setDrawingCacheEnabled(true);
        // chromeClient drives the progress bar: without it, onProgressChanged is never called for
        // this WebView.
        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(new UrlLoadingClient());
        //设置缓存
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
    }


    @Override
    public void initData() {
        // The stored value is cast to String, so a value of another type under NOVEL_URL would
        // throw ClassCastException here.
        url =(String)  SpUtils.get(hostContext, "NOVEL_URL", "http://book.novel.example");
        webTitle = getActivity().getIntent().getStringExtra(WEB_TITLE_KEY);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar actionBar = getActivity().getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        // The network check comes first, so with no connection the no-network view shows even if
        // the URL is empty. Only when connected is an empty URL reported through the empty view,
        // with loading skipped.
        if (!NetworkUtils.isNetworkConnected(getContext())){
            multipleStatusView.showNoNetwork();
        }else {
            if (TextUtils.isEmpty(url)) {
                multipleStatusView.showEmpty();
                return;
            }
            multipleStatusView.showContent();
            mWebView.loadUrl(url);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_novel_webview;
    }
    @Override
    public void initListeners() {

    }

    /**
     * Intercepts navigation started from the loaded page. Both branches return true, so this
     * WebView always stays on its current page.
     */
    class UrlLoadingClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(NovelFragment.class.getName(), "============shouldOverrideUrlLoading===" + url);
            // Links without an http or https scheme are offered to other apps through a browsable
            // ACTION_VIEW intent. If no app can handle it, startActivity throws and the exception
            // is only printed.
            if(!url.startsWith("https://") && ! url.startsWith("http://")) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }else {
                // Web links open in a separate WebViewActivity, with the link passed under
                // URL_KEY.
                Bundle bundle = new Bundle();
                bundle.putString(URL_KEY,url);
                openActivityWithExtras(WebViewActivity.class, bundle);
            }

            return true;
        }
    }
    @Override
    public void onDestroy() {
        // The null check covers the case where NovelFragment_ViewBinding.unbind has already
        // cleared mWebView. destroy runs before super.onDestroy.
        if (mWebView!=null){
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
