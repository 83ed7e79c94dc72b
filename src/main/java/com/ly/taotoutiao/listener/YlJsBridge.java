/*
 * Exposes three JavaScript-callable methods to a WebView. Each method passes its message string
 * unchanged to the matching method of the listener, and does nothing when that listener is null.
 */
package com.ly.taotoutiao.listener;

import android.webkit.JavascriptInterface;

public class YlJsBridge {
    public interface VideoStateListener{
        void onVideoStart2(String msg);
        void onVideoPause2(String msg);
        void onVideoFinish2(String msg);
    }

    /**
     * Public and mutable, so it can be replaced or cleared after construction. Each bridge call
     * reads its current value.
     */
    public VideoStateListener listener;
    public YlJsBridge(VideoStateListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void onVideoStart(String msg){
        if (listener != null){
            listener.onVideoStart2(msg);
        }
    }

    @JavascriptInterface
    public void onVideoPause(String msg){
        if (listener != null){
            listener.onVideoPause2(msg);
        }
    }

    @JavascriptInterface
    public void onVideoFinish(String msg){
        if (listener != null){
            listener.onVideoFinish2(msg);
        }
    }
}
