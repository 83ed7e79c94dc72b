// Stand-in for the Weibo SXE ad SDK (com.weibo.sxe, not served by Maven Central). Ads come only
// from the vendor's ad server, out of reach here: every request answers "no ad".
// The SDK's own names for this type are not public; this name is chosen here.
package com.weibo.sxe.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.weibo.sxe.been.WeiBoAdRequest;
import com.weibo.sxe.listener.WeiBoAdListener;
import com.weibo.sxe.utils.ErrorCode;

public class WeiBoAdSdk {
    private static final WeiBoAdSdk INSTANCE = new WeiBoAdSdk();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static WeiBoAdSdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
    }

    /** Answers on the main thread through onFailed: no ad. */
    public void loadAd(WeiBoAdRequest request, final WeiBoAdListener listener) {
        if (listener == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(new ErrorCode(-1, "no ad: the ad server can't be reached"));
            }
        });
    }
}
