package com.dalvavex.video.base.url;

import android.text.TextUtils;

import com.dalvavex.video.VideoSdk;
import com.dalvavex.video.nav.UrlUtils;

/** The short parameter set of the report and topic urls: app ids and the SDK version. */
public class UrlProcessor {

    public static String process(String url) {
        return process(url, null);
    }

    public static String process(String url, String appid) {
        String result = url;
        if (!TextUtils.isEmpty(appid)) {
            result = UrlUtils.setQueryParam(result, "from_appid", appid);
        }
        if (VideoSdk.getInstance().getVideoSetting() != null) {
            result = UrlUtils.setQueryParam(result, "appid", VideoSdk.getInstance().getVideoSetting().GetAppid());
        }
        result = UrlUtils.setQueryParam(result, "sdkv", VideoSdk.getInstance().getVersion());
        return result;
    }
}
