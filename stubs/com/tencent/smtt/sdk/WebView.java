// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt; the served tbssdk jar downloads and
// boots its native X5 core from the vendor at run time). It runs on the system WebView, as the
// real SDK does on a device without the X5 core.
// A frame holding a system WebView; the X5 clients get the system WebView's callbacks, and
// the inner view's scrolling is reported through this view's onScrollChanged.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class WebView extends FrameLayout {
    private final SystemWebView mSysWebView;
    private final WebSettings mSettings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSysWebView = new SystemWebView(context);
        addView(mSysWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSettings = new WebSettings(mSysWebView.getSettings());
    }

    private class SystemWebView extends android.webkit.WebView {
        SystemWebView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            WebView.this.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public WebSettings getSettings() {
        return mSettings;
    }

    public void loadUrl(String url) {
        mSysWebView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        mSysWebView.loadUrl(url, additionalHttpHeaders);
    }

    public void evaluateJavascript(String script, final ValueCallback<String> resultCallback) {
        mSysWebView.evaluateJavascript(script, resultCallback == null ? null : new android.webkit.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                resultCallback.onReceiveValue(value);
            }
        });
    }

    public int getContentHeight() {
        return mSysWebView.getContentHeight();
    }

    public float getScale() {
        return mSysWebView.getScale();
    }

    public void clearHistory() {
        mSysWebView.clearHistory();
    }

    public void clearCache(boolean includeDiskFiles) {
        mSysWebView.clearCache(includeDiskFiles);
    }

    public void setWebViewClient(final WebViewClient client) {
        // Only URL overriding, page finish and SSL errors reach the client in this stub, while the
        // X5 SDK's WebViewClient also gets page starts, load errors and resource requests.
        mSysWebView.setWebViewClient(client == null ? null : new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler, final SslError error) {
                client.onReceivedSslError(WebView.this, new com.tencent.smtt.export.external.interfaces.SslErrorHandler() {
                    @Override
                    public void proceed() {
                        handler.proceed();
                    }

                    @Override
                    public void cancel() {
                        handler.cancel();
                    }
                }, new com.tencent.smtt.export.external.interfaces.SslError() {
                    @Override
                    public int getPrimaryError() {
                        return error.getPrimaryError();
                    }
                });
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        // Only load progress reaches the client in this stub, while the X5 SDK's WebChromeClient
        // also gets page titles, JavaScript dialogs and other browser events.
        mSysWebView.setWebChromeClient(client == null ? null : new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }
        });
    }
}
