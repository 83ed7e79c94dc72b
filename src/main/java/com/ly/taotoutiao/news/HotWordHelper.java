/*
 * Fetches hot search words from a remote API and decides, from values stored through SpUtils, how
 * often to show them. loadHotWords sends a signed GET carrying device and network details, and
 * reports every outcome through the callback, using null for each kind of failure. randomInterval
 * and shouldShowHotWord only read stored settings. All three methods are static and share no
 * state.
 */
package com.ly.taotoutiao.news;

import android.content.Context;
import android.text.TextUtils;

import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.callback.HotWordListCallback;
import com.ly.taotoutiao.model.SearchEntity;
import com.ly.taotoutiao.utils.DeviceUtils;
import com.ly.taotoutiao.utils.JsonUtils;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.ScreenUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.Response;

/**
 * 热词
 */
public class HotWordHelper {
    /**
     * A null callback is allowed, in which case the result is simply dropped.
     */
    public static void loadHotWords(final Context context, final HotWordListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pid", "YOUR_PID");
        params.put("pn", context.getPackageName());
        params.put("dn", DeviceUtils.getDeviceName());
        params.put("pv", DeviceUtils.getVersionName(context));
        params.put("channel", DeviceUtils.getChannel(context));
        params.put("db", DeviceUtils.getDeviceBrand());
        params.put("os", "android");
        params.put("ov", DeviceUtils.getOsVersion());
        params.put("sw", String.valueOf(ScreenUtils.getScreenWidth(context)));
        params.put("sh", String.valueOf(ScreenUtils.getScreenHeight(context)));
        params.put("sn", DeviceUtils.getSerialNumber(context));
        params.put("cid", DeviceUtils.getDeviceId(context));
        params.put("cr", String.valueOf(NetworkUtils.getSimSubscriberCarrierType(context)));
        params.put("isw", String.valueOf(NetworkUtils.isWifiConnected(context) ? 1 : 0));
        params.put("lip", NetworkUtils.getLocalIpAddress());
        params.put("sim", DeviceUtils.getSimInfo(context));
        params.put("aid", DeviceUtils.getAndroidId(context));
        params.put("mac", DeviceUtils.getMacAddress(context));
        params.put("ist", "0");
        params.put("mn", DeviceUtils.getModelName(context));
        params.put("ap", "");
        params.put("lat", "");
        params.put("lng", "");
        params.put("sv", "");
        params.put("is_jb", "");
        params.put("idfv", "");
        params.put("idfa", "");
        params.put("uuid_k", "");
        params.put("dvc_m", "");
        params.put("dev_lm", "");
        params.put("dvc_mc", "");
        params.put("dvc_in", "");
        params.put("dvc_tc", "");
        params.put("dvc_ac", "");
        params.put("dvc_pm", "");
        params.put("dvc_bs", "");
        params.put("dvc_bl", "");
        params.put("wifi_BSSID", "");
        params.put("sc_b", "");
        params.put("sc_bpt", "");
        params.put("sc_s", "");
        params.put("ra_net", "");
        params.put("ui_net", "");
        params.put("ct_net", "");
        params.put("ct_ca", "");
        params.put("ct_cc", "");
        params.put("ct_iso", "");
        params.put("ct_voip", "");
        params.put("lc_l", "");
        params.put("lc_c", "");
        params.put("apps_sys", "");
        params.put("sys_ft", "");
        params.put("sys_bt", "");
        params.put("sys_lt", "");
        params.put("cm_o", "");
        params.put("ip", "");
        params.put("encode", "0");

        StringBuffer buffer = new StringBuffer("http://api.search.example/v3/words/");
        // SignUtils.sign receives the whole parameter map, empty keys included, and its output
        // becomes the entire query string after the "?".
        buffer.append("?").append(SignUtils.sign(params));
        ApiManager.getInstance(context).get(buffer.toString(), new SearchCallback() {
            @Override
            public void onResponse(Response response) {
                // Only a response code of 0 passes the parsed data on. An empty body, any other
                // code, or an exception anywhere in this block (such as reading the body or
                // parsing the JSON) all produce null.
                try {
                    String json = response.body().string();
                    if (!TextUtils.isEmpty(json)) {
                        SearchEntity searchEntity = JsonUtils.fromJson(json, SearchEntity.class);
                        if (searchEntity.getCode() == 0) {
                            if (callback != null) callback.onHotWordsLoaded(searchEntity.getData());
                        } else {
                            if (callback != null) callback.onHotWordsLoaded(null);
                        }
                    } else {
                        if (callback != null) callback.onHotWordsLoaded(null);
                    }

                } catch (Exception err) {
                    err.printStackTrace();
                    if (callback != null) callback.onHotWordsLoaded(null);
                }
            }

            @Override
            public void onFailure() {
                // A failed request gives the same null as a bad response, so the callback cannot
                // tell the two apart.
                if (callback != null) callback.onHotWordsLoaded(null);
            }
        });
    }


    /**
     * Returns a random whole number between the two stored bounds, both inclusive, whichever order
     * they were saved in. A missing bound counts as 0.
     */
    public static int randomInterval(Context context) {

        int start = (int) SpUtils.get(context, "HOT_WORD_INTERVAL_START", 0);
        int end = (int) SpUtils.get(context, "HOT_WORD_INTERVAL_END", 0);

        Random random = new Random();
        int max = Math.max(start, end);
        int min = Math.min(start, end);
        // Example: start 30 and end 10 give min 10 and max 30, so nextInt(21) yields 0 to 20 and
        // the result is 10 to 30. Equal bounds give nextInt(1), which always returns 0, so the
        // bound itself comes back. A span wider than Integer.MAX_VALUE overflows the bound and
        // makes nextInt throw.
        return min + random.nextInt(max - min + 1);
    }


    /**
     * A reward flag of 1 turns hot words off. Otherwise HOT_WORD_INTERVAL_PRO works as a
     * percentage chance of showing them.
     */
    public static boolean shouldShowHotWord(Context context) {

        int flag = (int) SpUtils.get(context, "SEATCH_REWARD_FLAG", 0);
        if (flag == 1) return false;

        int intervalProbably = (int) SpUtils.get(context, "HOT_WORD_INTERVAL_PRO", 0);
        int randProbably = (int) (Math.random() * 100);

        // randProbably runs from 0 to 99, so a stored 30 returns true for 30 of the 100 values. A
        // stored 0 never shows hot words, and 100 or more always shows them.
        return randProbably < intervalProbably;
    }


}
