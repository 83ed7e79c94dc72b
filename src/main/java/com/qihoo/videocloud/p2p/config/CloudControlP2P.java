/*
 * Parses a cloud-control JSON string into p2p settings, starting from the field defaults and
 * overwriting only the fields whose keys appear in the "play" object. Empty input or enable set to
 * 0 returns the defaults. A JSON error returns whatever was set before it failed. Unknown keys are
 * counted and logged.
 */
package com.qihoo.videocloud.p2p.config;

import android.text.TextUtils;

import com.qihoo.videocloud.p2p.core.P2PLogger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudControlP2P {


    /**
     * With enable 0 the parse returns before reading any key, so this field stays 1 in that case.
     */
    public int enable = 1;

    public int use_p2p = 0;

    public int p2p_rate = 0;

    /**
     * 可以使用p2p的运营商
     */
    public String p2p_operators = "1:1:1";

    /**
     * 上传的类型
     */
    public int p2p_upload_type = 1;

    final static String TAG = "P2PServer";


    public static CloudControlP2P fromJsonStr(String jsonStr) {
        CloudControlP2P config = new CloudControlP2P();
        if (TextUtils.isEmpty(jsonStr)) {
            return config;
        }

        try {
            JSONObject topObj = new JSONObject(jsonStr);
            // A missing or non-object "play" throws JSONException, and the catch then hands back
            // the default config.
            JSONObject playObj = topObj.getJSONObject("play");
            if (playObj != null) {

                // enable为0时直接返回默认配置
                if (playObj.has("enable") && 0 == playObj.getInt("enable")) {
                    return config;
                }

                // These counts only feed the log line; for example, keys use_p2p and foo give
                // total 2 and not-matched 1.
                int totalCount = 0;
                int notMatchCount = 0;


                Iterator<String> keys = playObj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    totalCount++;
                    if (key.equals("use_p2p")) {
                        // getInt throws on a non-numeric value, which ends the loop with earlier
                        // keys already applied.
                        config.use_p2p = playObj.getInt(key);
                    } else if (key.equals("p2p_rate")) {
                        config.p2p_rate = playObj.getInt(key);
                    } else if (key.equals("p2p_operators")) {
                        config.p2p_operators = playObj.getString(key);
                    } else if (key.equals("p2p_upload_type")) {
                        config.p2p_upload_type = playObj.getInt(key);
                    } else if (key.equals("enable")) {
                        config.enable = playObj.getInt(key);
                    } else {
                        P2PLogger.v(TAG, "p2p json not match key" + " = " + " " + key);
                        notMatchCount++;
                    }
                }

                P2PLogger.v(TAG, "p2p json all obj count " + totalCount + " not match count " + notMatchCount);
                P2PLogger.v(TAG, config.toString());
            }
        } catch (JSONException e) {
            // The error is only printed, not rethrown.
            e.printStackTrace();
        }

        return config;
    }


    @Override
    public String toString() {
        // p2p_upload_type is left out of this string.
        return "CloudControlP2P{" +
                "enable=" + enable +
                ", use_p2p=" + use_p2p +
                ", p2p_rate=" + p2p_rate +
                ", p2p_operators='" + p2p_operators + '\'' +
                '}';
    }

}
