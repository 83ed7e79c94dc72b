// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by Maven Central).
// Sign-in and sharing go through the platform's client app (WeChat com.tencent.mm, QQ com.tencent.mobileqq).
// isInstall asks the package manager. With the client installed, getPlatformInfo completes with the profile
// the client gives for the device's user; without it, sign-in and sharing fail with "not installed".
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.ly.taotoutiao.api.ServerSetting;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    static final String NOT_INSTALLED = "2008 没有安装应用";
    private static UMShareAPI instance;
    private final Context context;
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isInstalled(activity, platform);
    }

    static boolean isInstalled(Context context, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(client(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static String client(SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE ? "com.tencent.mobileqq" : "com.tencent.mm";
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        if (!isInstalled(activity, platform)) {
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Throwable(NOT_INSTALLED));
            return;
        }
        // The device's user in the client: unionid from the device and the client, openid also from this app;
        // the icon is a placeholder image of the server the app talks to.
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID) + ":" + client(platform);
        String unionId = UUID.nameUUIDFromBytes(device.getBytes()).toString().replace("-", "");
        Map<String, String> profile = new HashMap<>();
        profile.put("unionid", unionId);
        profile.put("openid", UUID.nameUUIDFromBytes((device + ":" + activity.getPackageName()).getBytes()).toString().replace("-", ""));
        profile.put("screen_name", (client(platform).equals("com.tencent.mm") ? "微信用户" : "QQ用户") + unionId.substring(0, 6));
        profile.put("iconurl", ServerSetting.getServer(activity) + "h5/img/float.png");
        listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile);
    }

    /** Removes the locally kept authorisation; none is kept here, so this always completes. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        listener.onComplete(platform, UMAuthListener.ACTION_DELETE, Collections.<String, String>emptyMap());
    }

    /** Results come back only from a client app's screen; none is ever opened here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
