/*
 * Plugs the Baidu splash SDK into the ad framework. The static load registers the class under
 * "baidu_spread" when the SDK is on the classpath. initAdapter caches the key suffix and the
 * Activity the manager holds for that key, and handle starts a SplashAd inside the splash
 * manager's container. The anonymous listener forwards each SDK callback to the framework's
 * keySuffix/adModel methods, so initAdapter must run before handle.
 */
package com.calroza.juhe_sdk.splash;

import android.app.Activity;

import com.baidu.mobads.AdView;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.manager.AdViewSplashManager;
import com.calroza.juhe_sdk.model.AdModel;

public class AdBaiduSplashAdapter extends AdViewAdapter {

    private Activity activity;
    private String keySuffix;

    public static void load(AdViewAdRegistry adBaiduRegistry) {
        try {
            // Class.forName throws when the SDK class is absent, so the catch below leaves the
            // adapter unregistered instead of failing.
            Class<?> adClass = Class.forName("com.baidu.mobads.SplashAdListener");
            if (adClass != null) {
                adBaiduRegistry.registerClass(getPlatformName() + "_spread", AdBaiduSplashAdapter.class);
            }
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    public void initAdapter(AdViewManager adViewManager, AdModel adModel) {
        super.initAdapter(adViewManager, adModel);
        keySuffix = adModel.getKeySuffix();
        // The cast assumes the manager stores an Activity for this key; a null result is handled
        // in handle.
        activity = (Activity) adViewManager.getAdRationContext(keySuffix);
    }

    @Override
    protected void handle() {
        if (activity == null) {
            // Reports failure through the framework and creates no SplashAd.
            super.onAdFailed(keySuffix, adModel);
            return;
        }
        // 初始化mobads
        AdView.setAppSid(activity, adModel.getPid());
        SplashAdListener listener = new SplashAdListener() {

            @Override
            public void onAdPresent() {
                try {
                    // A presented ad counts as both received and displayed, reported in that
                    // order; exceptions are printed so none reach the SDK.
                    onAdRecieved(keySuffix, adModel);
                    onAdDisplyed(keySuffix, adModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdFailed(String message) {
                try {
                    // The qualified call is needed: inside the listener, an unqualified onAdFailed
                    // would resolve to this one-argument method, not the adapter's two-argument
                    // one.
                    AdBaiduSplashAdapter.this.onAdFailed(keySuffix, adModel);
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
                    AdBaiduSplashAdapter.this.onAdClick(keySuffix, adModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The cast requires the manager to be an AdViewSplashManager; the SplashAd draws into its
        // viewGroup and reports back through listener.
        new SplashAd(activity, ((AdViewSplashManager) adViewManagerReference.get()).viewGroup.get(), listener, adModel.getSid(), true);
    }

    private static String getPlatformName() {
        return "baidu";
    }

}
