/*
 * Adapts a native splash SDK, whose entry point is AKAD, to the ad framework through AdSplash.
 * load registers the class under "qihu_spread" when the SDK's splash class exists. initAdapter
 * starts the SDK and requests a native splash ad, and handle builds an AdSplash that calls back
 * into this adapter as its listener. Each callback is relayed to the framework's keySuffix/adModel
 * methods.
 */
package com.calroza.juhe_sdk.splash;

import android.app.Activity;

import com.ak.android.shell.AKAD;
import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.manager.AdViewSplashManager;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.utils.LogUtils;

public class QhSplashAdapter extends AdViewAdapter implements AdSplash.SplashAdListener {

    private Activity activity;
    private String keySuffix;

    public static void load(AdViewAdRegistry adQihuRegistry) {
        try {
            Class<?> adClass;
            adClass = Class.forName("com.ak.android.engine.navsplash.NativeSplashAd");
            if (adClass != null) {
                adQihuRegistry.registerClass(getPlatformName() + "_spread", QhSplashAdapter.class);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initAdapter(AdViewManager adViewManager, AdModel adModel) {
        // The SDK is initialised before super.initAdapter and before the splash request at the end
        // of this method.
        AKAD.initSdk(adViewManager.getContext(), true, true);
        super.initAdapter(adViewManager, adModel);
        keySuffix = adModel.getKeySuffix();
        activity = (Activity) adViewManager.getAdRationContext(keySuffix);
        AKAD.getNativeSplashAd(activity, adModel.getSid(), 1, null);
    }

    @Override
    protected void handle() {
        if (activity == null) {
            super.onAdFailed(keySuffix, adModel);
            return;
        }
        // Passing this makes the four SplashAdListener methods below the receivers of AdSplash's
        // events; the cast requires an AdViewSplashManager.
        new AdSplash(activity, ((AdViewSplashManager) adViewManagerReference.get()).viewGroup.get(), adModel.getSid(), this);
    }

    @Override
    public void onAdPresent() {
        try {
            onAdRecieved(keySuffix, adModel);
            onAdDisplyed(keySuffix, adModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdFailed(String message) {
        LogUtils.i(message);
        try {
            // Overload resolution picks the inherited two-argument onAdFailed here, so this call
            // does not recurse.
            onAdFailed(keySuffix, adModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdDismissed() {
        try {
            onAdClosed(keySuffix, adModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClick() {
        try {
            // As above, this calls the inherited two-argument onAdClick, not this method.
            onAdClick(keySuffix, adModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getPlatformName() {
        return "qihu";
    }

}
