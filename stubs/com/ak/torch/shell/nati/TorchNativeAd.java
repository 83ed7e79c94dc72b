// Stand-in for the 360 ad SDKs (AKAD and Torch, com.ak.*, not served by Maven Central). Ads come
// only from the vendor's ad server, out of reach here: every request answers "no ad" through its
// failure callback, on the main thread.
package com.ak.torch.shell.nati;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

import com.ak.torch.common.base.ActionCallBack;

import org.json.JSONObject;

import java.util.List;

public interface TorchNativeAd {
    JSONObject getContent();

    List<String> getContentImgs();

    String getKey();

    boolean hasVideo();

    int getActionType();

    JSONObject getAPPInfo();

    int getAPPStatus();

    void onAdShowed(View view);

    void onAdClick(Activity activity, View view, Point downPoint, Point upPoint);

    void onAdClick(Activity activity, View view, int actionType, ActionCallBack callBack, Point downPoint, Point upPoint);

    void onAdClosed();

    void onAdClosed(int reason, String arg);

    void onVideoChanged(int from, int to);

    void updateVideoProgress(int progress);
}
