package com.calroza.juhe_sdk.model.natives;

import android.view.View;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.calroza.juhe_sdk.model.AdModel;

import java.util.ArrayList;
import java.util.List;

/** One native ad as the app shows it; origin is the platform SDK's own ad object. */
public class NativeAdModel {
    private AdModel adModel;
    private Object origin;
    private double id;
    private String aic;
    private String title;
    private String description;
    private String imageUrl;
    private String iconUrl;
    private List<String> multiPicUrls = new ArrayList<>();
    private boolean app;
    private boolean displayed;
    private boolean click;

    public AdModel getAdModel() {
        return adModel;
    }

    public void setAdModel(AdModel adModel) {
        this.adModel = adModel;
    }

    public Object getOrigin() {
        return origin;
    }

    public void setOrigin(Object origin) {
        this.origin = origin;
    }

    public void setId(double id) {
        this.id = id;
    }

    public void setAic(String aic) {
        this.aic = aic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public List<String> getMultiPicUrls() {
        return multiPicUrls;
    }

    public boolean isApp() {
        return app;
    }

    public void setApp(boolean app) {
        this.app = app;
    }

    public boolean isClick() {
        return click;
    }

    /** The ad was shown in the view; counted once. */
    public void onDisplay(View view) {
        displayed = true;
    }

    /** The ad was clicked in the view; a click counts only after the ad was shown. */
    public void onClick(View view) {
        if (displayed) {
            click = true;
        }
    }

    /** The ad's image mode; 5 is a video ad. Only the Bytedance ads carry a mode, the others show an image. */
    public int getAdType() {
        return origin instanceof TTNativeAd ? ((TTNativeAd) origin).getImageMode() : 0;
    }

    /** The video view of a video ad, or null when the ad has none. */
    public View getVideoView() {
        return origin instanceof TTFeedAd ? ((TTFeedAd) origin).getAdView() : null;
    }

    /** Whether the ad was already shown. */
    public boolean isShow() {
        return displayed;
    }

    /** The video view plays once attached; playing it shows the ad. */
    public void onVideoPlay() {
        View videoView = getVideoView();
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
            displayed = true;
        }
    }

    /** Takes the video view out of its parent so the ad's video stops. */
    public void onVideoDestory() {
        View videoView = getVideoView();
        if (videoView != null && videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
    }
}
