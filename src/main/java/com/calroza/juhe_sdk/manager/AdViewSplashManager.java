/*
 * Single splash-ad manager: requestAd stores the container and runs a chain over the "_spread"
 * adapters for one ad, and the base class's events become AdViewSplashListener calls. A returned
 * list and a received event both reach the listener as onAdRecieved; onAdFailed comes once no
 * platform had an ad.
 */
package com.calroza.juhe_sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.calroza.juhe_sdk.interfaces.AdViewSplashListener;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/** Splash ads: the "_spread" adapters, shown in the given container. */
public class AdViewSplashManager extends AdViewManager {
    private static AdViewSplashManager instance;

    /** The container the splash adapters show their ad in. */
    public WeakReference<ViewGroup> viewGroup;

    private AdViewSplashManager(Context context) {
        super(context);
    }

    /**
     * The first call's context is kept; later contexts are ignored.
     */
    public static synchronized AdViewSplashManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdViewSplashManager(context);
        }
        return instance;
    }

    public void requestAd(Activity activity, String key, ViewGroup viewGroup, AdViewSplashListener listener) {
        this.viewGroup = new WeakReference<>(viewGroup);
        // The activity becomes the request's context and one ad is asked for.
        startRequest(activity, key, 1, listener);
    }

    /** An ad that arrived after the app had stopped waiting for it. */
    public void timeoutReport(String key) {
        // Only logs; no listener is told.
        LogUtils.i(AdViewSplashManager.class.getName(), "splash ad for " + key + " arrived after the timeout");
    }

    @Override
    protected String getAdTypeSuffix() {
        return "_spread";
    }

    @Override
    protected void notifyReturned(String key, AdModel adModel, List ads, Object listener) {
        // The ad list is not passed on; the splash listener only hears the key.
        if (listener != null) ((AdViewSplashListener) listener).onAdRecieved(key);
    }

    @Override
    protected void notifyReceived(String key, AdModel adModel, Object listener) {
        if (listener != null) ((AdViewSplashListener) listener).onAdRecieved(key);
    }

    @Override
    protected void notifyDisplayed(String key, AdModel adModel, Object listener) {
        if (listener != null) ((AdViewSplashListener) listener).onAdDisplay(key);
    }

    @Override
    protected void notifyClick(String key, AdModel adModel, Object listener) {
        if (listener != null) ((AdViewSplashListener) listener).onAdClick(key);
    }

    @Override
    protected void notifyClosed(String key, AdModel adModel, Object listener) {
        if (listener != null) ((AdViewSplashListener) listener).onAdClose(key);
    }

    @Override
    protected void notifyFailed(String key, Object listener) {
        if (listener != null) ((AdViewSplashListener) listener).onAdFailed(key);
    }
}
