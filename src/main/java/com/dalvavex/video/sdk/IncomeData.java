/*
 * Abstract base for an ad-like item: subclasses supply display data (size, images, title,
 * description, play URL and duration), app-download progress and status, and the show, click and
 * close callbacks. It extends BaseDataLoader, but its parse accepts any JSON without reading it,
 * so all data comes from the subclass. The only state kept here is the exposure flag.
 */
package com.dalvavex.video.sdk;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

import com.dalvavex.video.base.dataloader.BaseDataLoader;

import java.util.List;

import org.json.JSONObject;

public abstract class IncomeData extends BaseDataLoader{

    public static final int INCOME_TYPE_APP_DOWNLOAD = 2;

    /**
     * Starts false for each instance and changes only through setIsExposured.
     */
    private boolean isExposured = false;

    public abstract void OnAdShow(View v);
    public abstract void OnAdClick(Activity activity, View v, Point startTouch, Point endTouch);
    public abstract void OnAdCloseed();
    public abstract void OnAdCloseed(int reason, String message);

    /**
     * Ignores obj and always returns true, so parsing through this class never reports failure.
     */
    @Override
    public boolean parse(JSONObject obj) {
        return true;
    }

    public abstract boolean isVideoAd();
    public abstract boolean isMultiPicStyle();
    public abstract int getWidth();
    public abstract int getHeight();
    public abstract String getAvatarImgUrl();
    public abstract String getSourceIcon();
    public abstract String getContentImg();
    public abstract List<String> getContentImgs();
    public abstract String getPlayUrl();
    public abstract String getTitle();
    public abstract String getDescript();
    public abstract int getIncomeType();
    public abstract int getDownloadStatus();
    public abstract String getAppStatusDesStr();
    public abstract int getProgress();
    public abstract void setProgress(int progress);
    public abstract int getStatus();
    public abstract void setStatus(int status);

    public abstract String getKey();
    public abstract void updateVideoProgress(int seconds);

    public void setIsExposured(boolean isExposured) {
        this.isExposured = isExposured;
    }
    public boolean getIsExposured() {
        return isExposured;
    }

    public abstract int getDuration();
    public abstract void onVideoChanged(int sec, int totalSec);

    public abstract String getDurationFormate();
    public abstract boolean isTheSameAd(IncomeData ad);
}
