// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt; the served tbssdk jar downloads and
// boots its native X5 core from the vendor at run time). It runs on the system WebView, as the
// real SDK does on a device without the X5 core.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();
}
