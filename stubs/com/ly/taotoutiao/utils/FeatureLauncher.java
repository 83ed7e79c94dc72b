// Stand-in for the outside "特色功能" SDK (not in the project, not served) that TaoApplication binds
// to the logged-in user and that the app's entries to that feature open (task centre, banners,
// messages, headlines, the sign-in dialog). Without that SDK's service it opens nothing: it asks
// for a login, or says the feature is not open yet.
package com.ly.taotoutiao.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * “特色功能”入口：登录后绑定用户，之后才能打开。
 * 特色功能由第三方提供，本机没有其服务时打开只提示暂未开放。
 */
public class FeatureLauncher {
    private static FeatureLauncher instance;
    private final Context context;
    private String appId;
    private String appKey;
    private String userId;

    private FeatureLauncher(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FeatureLauncher getInstance(Context context) {
        if (instance == null) {
            instance = new FeatureLauncher(context);
        }
        return instance;
    }

    public void bindUser(String appId, String appKey, String userId) {
        this.appId = appId;
        this.appKey = appKey;
        this.userId = userId;
    }

    public void launch() {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            ToastUtils.show(context, "请先登录");
            return;
        }
        ToastUtils.show(context, "该功能暂未开放");
    }
}
