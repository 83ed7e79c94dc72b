package com.ly.taotoutiao.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.user.DataEntity;
import com.ly.taotoutiao.stub.StandInServer;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.view.TaoApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** Test setup: a phone login at the stand-in, kept in the application as the login screen keeps it. */
public class StandInLogin {

    public static void login(TaoApplication app, String mobile) {
        StandInServer.start(18080);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        ApiManager.getInstance(app).apiService.getVerifyCode(SignUtils.sign(map)).toBlocking().first();
        map.put("checkCode", mobile.substring(7));
        BaseEntity<DataEntity> login = ApiManager.getInstance(app).apiService.mobileLogin(SignUtils.sign(map))
                .toBlocking().first();
        app.setToken(login.data.token);
        app.setInviteAddress(login.data.invite_url);
        app.setDownloadUrl(login.data.download_url);
        login.data.user_info.setToken(login.data.token);
        app.setUser(login.data.user_info);
    }

    /** Binds a WeChat account, given by its openid and name, to the logged-in user. */
    public static void bindWechat(TaoApplication app, String openid, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("token", app.getToken());
        map.put("wxInfo", "{\"openid\":\"" + openid + "\",\"name\":\"" + name + "\"}");
        ApiManager.getInstance(app).apiService.bindWeixin(SignUtils.sign(map)).toBlocking().first();
    }

    /** Runs the main looper until the condition holds, for at most twenty seconds. */
    public static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
