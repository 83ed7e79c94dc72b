// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt; the served tbssdk jar downloads and
// boots its native X5 core from the vendor at run time). It runs on the system WebView, as the
// real SDK does on a device without the X5 core.
package com.tencent.smtt.sdk;

public class CookieManager {
    private static CookieManager instance;

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager();
        }
        return instance;
    }

    public void setAcceptCookie(boolean accept) {
        android.webkit.CookieManager.getInstance().setAcceptCookie(accept);
    }
}
