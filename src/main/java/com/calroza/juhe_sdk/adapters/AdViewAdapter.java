/*
 * Base for a platform adapter: the manager calls initAdapter with itself and the attempt's
 * AdModel, then request(), which runs the subclass's handle(); the subclass reports results by
 * calling the onAd* methods, which pass key, model and ads on to that manager.
 */
package com.calroza.juhe_sdk.adapters;

import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * One platform's adapter: set up with initAdapter, asked for ads with handle(), and reporting
 * back to its manager through the onAd* calls.
 */
public abstract class AdViewAdapter {
    protected AdModel adModel;
    /**
     * Weak, so an adapter does not keep its manager alive; once the manager is collected, or
     * before initAdapter has run, every onAd* call does nothing.
     */
    protected WeakReference<AdViewManager> adViewManagerReference;

    public void initAdapter(AdViewManager adViewManager, AdModel adModel) {
        this.adViewManagerReference = new WeakReference<>(adViewManager);
        this.adModel = adModel;
    }

    protected abstract void handle();

    public void request() {
        handle();
    }

    private AdViewManager manager() {
        return adViewManagerReference == null ? null : adViewManagerReference.get();
    }

    /**
     * The adModel passed back must be the one given in initAdapter, since the manager finds the
     * request by that object.
     */
    public void onAdReturned(String key, AdModel adModel, List ads) {
        AdViewManager manager = manager();
        if (manager != null) manager.onAdReturned(key, adModel, ads);
    }

    public void onAdRecieved(String key, AdModel adModel) {
        AdViewManager manager = manager();
        if (manager != null) manager.onAdRecieved(key, adModel);
    }

    public void onAdDisplyed(String key, AdModel adModel) {
        AdViewManager manager = manager();
        if (manager != null) manager.onAdDisplyed(key, adModel);
    }

    public void onAdClick(String key, AdModel adModel) {
        AdViewManager manager = manager();
        if (manager != null) manager.onAdClick(key, adModel);
    }

    public void onAdClosed(String key, AdModel adModel) {
        AdViewManager manager = manager();
        if (manager != null) manager.onAdClosed(key, adModel);
    }

    public void onAdFailed(String key, AdModel adModel) {
        AdViewManager manager = manager();
        if (manager != null) manager.onAdFailed(key, adModel);
    }
}
