/*
 * Wraps the AKAD native-ad SDK under the "qihu_native" registry key. initAdapter keeps the
 * manager's context, key suffix and ad count. handle then initialises the SDK, creates a loader
 * for the model's sid and asks it for that many ads. The listener converts each loaded NativeAd
 * into a NativeAdModel, reading its JSON content, and hands the list to the base adapter; a load
 * failure goes to onAdFailed.
 */
package com.calroza.juhe_sdk.natives;

import android.content.Context;

import com.ak.android.engine.nav.NativeAd;
import com.ak.android.engine.nav.NativeAdLoaderListener;
import com.ak.android.engine.navbase.NativeAdLoader;
import com.ak.android.shell.AKAD;
import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;
import com.calroza.juhe_sdk.utils.JSONUtils;
import com.calroza.juhe_sdk.utils.MD5Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QhNativeAdapter extends AdViewAdapter {
    private Context context;
    private String key;
    private int count;

    /**
     * This field holds the loader that handle creates, replacing it on each call.
     */
    private NativeAdLoader nativeAdLoader;

    // Registers this adapter only when the AKAD SDK is on the classpath.
    public static void load(AdViewAdRegistry registry) {
        try {
            Class<?> clazz = Class.forName("com.ak.android.engine.nav.NativeAd");
            if (clazz != null) {
                registry.registerClass(adType() + "_native", QhNativeAdapter.class);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initAdapter(AdViewManager manager, AdModel adModel) {
        super.initAdapter(manager, adModel);
        this.key = adModel.getKeySuffix();
        this.context = manager.getContext();
        count = adModel.getCount();
    }

    @Override
    protected void handle() {
        // Without a context the SDK cannot be initialised, so the request fails at once.
        if (context == null) {
            super.onAdFailed(key, adModel);
            return;
        }
        AKAD.initSdk(context, false, false);
        nativeAdLoader = AKAD.getNativeAdLoader(context, adModel.getSid(), new NativeAdLoaderListener() {
            @Override
            public void onAdLoadSuccess(ArrayList<NativeAd> list) {
                // Unlike the Weibo path, an empty list is still passed on as a result here.
                List infos = toNativeInfoList(list);
                QhNativeAdapter.super.onAdReturned(key, adModel, infos);
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMessage) {
                QhNativeAdapter.super.onAdFailed(key, adModel);
            }
        });
        nativeAdLoader.loadAds(count);
    }


    /**
     * Returns null if any ad's content cannot be read, discarding items already converted.
     */
    private List toNativeInfoList(List<NativeAd> list) {
        List infos = new ArrayList<>();
        try {
            for (NativeAd ad : list) {
                NativeAdModel info = new NativeAdModel();
                info.setAdModel(adModel);
                info.setOrigin(ad);
                double id = JSONUtils.getRandom((int) Math.floor(adModel.getAid()));
                info.setId(id);
                info.setAic(MD5Utils.GetMD5Code(String.valueOf(id)));
                JSONObject content = ad.getContent();
                info.setTitle(content.optString("title"));
                info.setIconUrl(content.optString("logo"));
                // optString returns an empty string for a missing key, so absent fields become ""
                // and not null.
                info.setImageUrl(content.optString("contentimg",""));
                info.setDescription(content.optString("desc"));
                // An ad counts as an app only when its action type equals 1.
                info.setApp(ad.getActionType() == 1);
                infos.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            infos = null;
        }
        return infos;
    }

    private static String adType() {
        return "qihu";
    }
}
