// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt; the served tbssdk jar downloads and
// boots its native X5 core from the vendor at run time). It runs on the system WebView, as the
// real SDK does on a device without the X5 core.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
