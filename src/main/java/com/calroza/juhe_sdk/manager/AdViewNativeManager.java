/*
 * Single native-ad manager for the process: requestAd starts a chain over the "_native" adapters,
 * and the base class's events become AdViewNativeListener calls: the ad list on success, a status
 * code for display, click and close, and onAdFailed once no platform has an ad.
 */
package com.calroza.juhe_sdk.manager;

import android.content.Context;

import com.calroza.juhe_sdk.interfaces.AdViewNativeListener;
import com.calroza.juhe_sdk.model.AdModel;

import java.util.ArrayList;
import java.util.List;

/** Native (feed) ads: the "_native" adapters, answering with NativeAdModel lists. */
public class AdViewNativeManager extends AdViewManager {
    /**
     * Status codes passed to onAdStatusChanged.
     */
    public static final int STATUS_DISPLAYED = 1;
    public static final int STATUS_CLICKED = 2;
    public static final int STATUS_CLOSED = 3;

    private static AdViewNativeManager instance;

    private AdViewNativeManager(Context context) {
        super(context);
    }

    /**
     * The first call's context is kept; later calls return the same instance whatever context they
     * pass.
     */
    public static synchronized AdViewNativeManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdViewNativeManager(context);
        }
        return instance;
    }

    /**
     * The count reaches every platform as the AdModel's count.
     */
    public void requestAd(Context context, String key, int count, AdViewNativeListener listener) {
        startRequest(context, key, count, listener);
    }

    @Override
    protected String getAdTypeSuffix() {
        return "_native";
    }

    @Override
    protected void notifyReturned(String key, AdModel adModel, List ads, Object listener) {
        // The listener gets its own copy of the adapter's list.
        if (listener != null) ((AdViewNativeListener) listener).onAdRecieved(key, new ArrayList(ads));
    }

    /**
     * Native listeners hear of a receipt only through notifyReturned.
     */
    @Override
    protected void notifyReceived(String key, AdModel adModel, Object listener) {
    }

    @Override
    protected void notifyDisplayed(String key, AdModel adModel, Object listener) {
        if (listener != null) ((AdViewNativeListener) listener).onAdStatusChanged(key, STATUS_DISPLAYED);
    }

    @Override
    protected void notifyClick(String key, AdModel adModel, Object listener) {
        if (listener != null) ((AdViewNativeListener) listener).onAdStatusChanged(key, STATUS_CLICKED);
    }

    @Override
    protected void notifyClosed(String key, AdModel adModel, Object listener) {
        if (listener != null) ((AdViewNativeListener) listener).onAdStatusChanged(key, STATUS_CLOSED);
    }

    @Override
    protected void notifyFailed(String key, Object listener) {
        if (listener != null) ((AdViewNativeListener) listener).onAdFailed(key);
    }
}
