/*
 * Records one launch event, "qidong", with both Umeng and Baidu statistics, and the Baidu event
 * also carries the channel that Umeng reads for the app.
 */
package com.ly.taotoutiao.utils;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

/**
 * 启动统计：记录一次启动，带上渠道
 */
public class AnalyticsUtils {

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        MobclickAgent.onEvent(app, "qidong");
        StatService.onEvent(app, "qidong", AnalyticsConfig.getChannel(app));
    }
}
