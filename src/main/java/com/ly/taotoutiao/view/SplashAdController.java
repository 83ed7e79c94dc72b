/*
 * Shows a full-screen splash ad over an activity's content, at most once per setShowAd(true) and
 * only by chance. show rolls against a stored percentage, lays a white, touch-absorbing overlay on
 * android.R.id.content and asks the ad SDK to fill it. The listener callbacks and a 4-second timer
 * share the overlay and adShown fields to decide when dismiss removes it. Only one overlay exists
 * at a time, since show returns while overlay is set.
 */
package com.ly.taotoutiao.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calroza.juhe_sdk.interfaces.AdViewSplashListener;
import com.calroza.juhe_sdk.manager.AdViewSplashManager;
import com.ly.taotoutiao.utils.SpUtils;

import java.util.Random;

/**
 * 热启动开屏广告：应用回到前台时，在当前页面上盖一层开屏广告，
 * 广告关闭、请求失败或超时后移除
 */
public class SplashAdController implements AdViewSplashListener {

    /**
     * 没有广告展示时，遮罩最多停留的时间
     */
    private static final long MAX_WAIT_TIME = 4000;

    private static SplashAdController instance;
    private final Random random = new Random();
    /**
     * Armed by setShowAd and spent by the next show call that passes the first checks, whether or
     * not the roll succeeds.
     */
    private boolean showAd = false;
    /**
     * Set when the SDK reports a received or displayed ad; it stops the timer from removing the
     * overlay.
     */
    private boolean adShown = false;
    private FrameLayout overlay;

    public static synchronized SplashAdController getInstance() {
        if (instance == null) {
            instance = new SplashAdController();
        }
        return instance;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    /**
     * 按配置的展示概率（百分比，SPLASH_AD_PROBABILITY）在activity上展示一次开屏广告
     */
    public void show(Activity activity) {
        if (!showAd || activity == null || activity.isFinishing() || overlay != null) return;
        showAd = false;
        int probability = Integer.parseInt(String.valueOf(SpUtils.get(activity, "SPLASH_AD_PROBABILITY", 0)));
        // nextInt(100) yields 0 to 99, so a stored 30 shows the ad for 30 of 100 draws, 0 never
        // and 100 always.
        if (random.nextInt(100) >= probability) return;
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) return;
        adShown = false;
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.WHITE);
        // Clickable so touches stop at the overlay instead of reaching the page below.
        overlay.setClickable(true);
        RelativeLayout adContainer = new RelativeLayout(activity);
        overlay.addView(adContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Captured so a timer left from an earlier overlay cannot remove a later one.
        final FrameLayout shownOverlay = overlay;
        overlay.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 超时未展示广告则移除遮罩
                if (!adShown && overlay == shownOverlay) {
                    dismiss();
                }
            }
        }, MAX_WAIT_TIME);
        AdViewSplashManager.getInstance(activity).requestAd(activity, "YOUR_ADVIEW_APP_KEY", adContainer, this);
    }

    private void dismiss() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        // Cleared even when the overlay was not attached, so the next show is not blocked.
        overlay = null;
    }

    @Override
    public void onAdClick(String adspace_id) {
        dismiss();
    }

    @Override
    public void onAdDisplay(String adspace_id) {
        adShown = true;
    }

    @Override
    public void onAdClose(String adspace_id) {
        dismiss();
    }

    @Override
    public void onAdRecieved(String adspace_id) {
        adShown = true;
    }

    @Override
    public void onAdFailed(String adspace_id) {
        dismiss();
    }

    @Override
    public void onAdSplashNotifyCallback(String adspace_id, ViewGroup view, int width, int height) {
    }
}
