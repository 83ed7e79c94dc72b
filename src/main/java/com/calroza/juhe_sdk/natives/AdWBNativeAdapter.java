/*
 * Wraps the Weibo ad SDK as a native-ad source. The adapter registers under "weibo_native" when
 * that SDK is present. initAdapter must run before handle: it stores the key suffix, the activity
 * looked up for that key and the requested count, and it initialises the SDK singleton. handle
 * builds one request for that many ads and reports the outcome through the base adapter's
 * onAdReturned or onAdFailed, after each ad card is turned into a NativeAdModel.
 */
package com.calroza.juhe_sdk.natives;

import android.app.Activity;

import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;
import com.calroza.juhe_sdk.utils.JSONUtils;
import com.calroza.juhe_sdk.utils.LogUtils;
import com.calroza.juhe_sdk.utils.MD5Utils;
import com.weibo.sxe.api.WeiBoAdSdk;
import com.weibo.sxe.been.WeiBoAdData;
import com.weibo.sxe.been.WeiBoAdRequest;
import com.weibo.sxe.been.WeiBoResponse;
import com.weibo.sxe.listener.WeiBoAdListener;
import com.weibo.sxe.utils.ErrorCode;

import java.util.ArrayList;
import java.util.List;

public class AdWBNativeAdapter extends AdViewAdapter {
    private String key;
    private int count;
    private Activity activity;

    // Registers this adapter only when the Weibo SDK is on the classpath.
    public static void load(AdViewAdRegistry registry) {
        try {
            Class<?> clazz = Class.forName("com.weibo.sxe.been.WeiBoAdData");
            if (clazz != null) {
                registry.registerClass(adType() + "_native", AdWBNativeAdapter.class);
            }
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    public void initAdapter(AdViewManager manager, AdModel adModel) {
        super.initAdapter(manager, adModel);
        this.key = adModel.getKeySuffix();
        // The cast assumes the manager returns an Activity for this key, because the Weibo SDK is
        // initialised with it on the next line.
        activity = (Activity) manager.getAdRationContext(key);
        WeiBoAdSdk.getInstance().init(activity);
        count = adModel.getCount();
    }

    @Override
    protected void handle() {
        // One entry per requested ad, numbered from 1.
        List<Integer> nums = new ArrayList<>();
        // For example, a count of 3 gives [1, 2, 3], and a count of 0 or less gives an empty list.
        for (int i = 1; i <= count; i++) {
            nums.add(i);
        }
        WeiBoAdRequest request = new WeiBoAdRequest.Builder()
                .setSid(adModel.getSid())
                .setPosId(adModel.getPid())
                .setAppKey(adModel.getApp_key())
                .setAdNums(nums)
                .build();
        WeiBoAdSdk.getInstance().loadAd(request, new WeiBoAdListener() {
            @Override
            public void onSuccess(WeiBoResponse data) {
                List<WeiBoAdData> weiBoAdData = data.getDatas();
                // A null or empty result is reported as a failure rather than as an empty success.
                if (weiBoAdData != null && weiBoAdData.size() > 0) {
                    List nativeAdInfos = toNativeInfoList(weiBoAdData);
                    AdWBNativeAdapter.this.onAdReturned(key, adModel, nativeAdInfos);
                } else {
                    AdWBNativeAdapter.this.onAdFailed(key, adModel);
                }
            }

            @Override
            public void onFailed(ErrorCode errorCode) {
                LogUtils.i(AdWBNativeAdapter.class.getName(), "----errorCode===" + errorCode.toString());
                AdWBNativeAdapter.super.onAdFailed(key, adModel);
            }
        });
    }

    /**
     * Builds one model per ad card, filled from its title, picture URL and description. If any
     * step throws, the whole result becomes null and items already built are dropped.
     */
    private List toNativeInfoList(List<WeiBoAdData> weiBoAdData) {
        List infos = new ArrayList<>();
        try {
            for (WeiBoAdData data : weiBoAdData) {
                NativeAdModel info = new NativeAdModel();
                info.setAdModel(adModel);
                info.setOrigin(data);
                // Each ad gets a fresh id from the floored aid, and its aic is the MD5 of that
                // id's decimal text.
                double id = JSONUtils.getRandom((int) Math.floor(adModel.getAid()));
                info.setId(id);
                info.setAic(MD5Utils.GetMD5Code(String.valueOf(id)));
                info.setTitle(data.getWeiBoAdCardData().getTitle());
                info.setImageUrl(data.getWeiBoAdCardData().getPic_url());
                info.setDescription(data.getWeiBoAdCardData().getDesc());
                infos.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            infos = null;
        }
        return infos;
    }

    private static String adType() {
        return "weibo";
    }
}
