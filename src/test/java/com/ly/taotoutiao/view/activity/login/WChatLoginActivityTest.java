package com.ly.taotoutiao.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.widget.TextView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.stub.StandInServer;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.StandInLogin;
import com.ly.taotoutiao.view.activity.active.ActivieActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = TaoApplication.class)
public class WChatLoginActivityTest {

    private final TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();

    /** The user logs in with a phone number and its code on the login page the intent opens. */
    private void loginByPhone(Intent intent, String mobile) throws Exception {
        StandInServer.start(18080);
        WChatLoginActivity activity = Robolectric.buildActivity(WChatLoginActivity.class, intent).setup().get();
        ((TextView) activity.findViewById(R.id.et_user_phone)).setText(mobile);
        activity.findViewById(R.id.btn_get_code).performClick();
        StandInLogin.until(() -> !activity.findViewById(R.id.btn_get_code).isEnabled());
        // the page's buttons take one click a second (wall-clock)
        Thread.sleep(1100);
        ((TextView) activity.findViewById(R.id.et_user_yzm)).setText(mobile.substring(7));
        activity.findViewById(R.id.btn_mobile_login).performClick();
        StandInLogin.until(() -> !TextUtils.isEmpty(app.getToken()));
    }

    @Test
    public void phoneLoginKeepsTokenAndUser() throws Exception {
        loginByPhone(new Intent(), "13800001234");

        assertFalse(TextUtils.isEmpty(app.getToken()));
        assertEquals("13800001234", app.getUserInfo().mobile);
    }

    /** A new user sees the WeChat login; the phone-login switch brings up the phone form instead. */
    @Test
    public void phoneSwitchShowsThePhoneFormInsteadOfWechat() {
        StandInServer.start(18080);
        WChatLoginActivity activity = Robolectric.buildActivity(WChatLoginActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.btn_wchat_login).isShown());
        assertFalse(activity.findViewById(R.id.et_user_phone).isShown());

        activity.findViewById(R.id.btn_check_login).performClick();

        assertTrue(activity.findViewById(R.id.et_user_phone).isShown());
        assertTrue(activity.findViewById(R.id.tv_wchat_login).isShown());
        assertFalse(activity.findViewById(R.id.btn_wchat_login).isShown());
    }

    /** A login asked for by the activity page goes back to that page. */
    @Test
    public void loginFromTheActivityPageReopensIt() throws Exception {
        // a user who has an account (a new one is sent to the invite code first)
        StandInLogin.login(app, "13800004321");
        app.logout();
        loginByPhone(new Intent().putExtra("TYPE", WChatLoginActivity.TYPE_ACTIVITY_URL)
                .putExtra(WChatLoginActivity.ACTIVITY_URL_KEY, "http://localhost/active"), "13800004321");

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivieActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://localhost/active", next.getStringExtra("URL"));
    }

    /** WeChat login asks for the client first; with WeChat installed it logs in as the device's WeChat user. */
    @Test
    public void wechatLoginWithTheClientInstalled() throws Exception {
        StandInServer.start(18080);
        WChatLoginActivity activity = Robolectric.buildActivity(WChatLoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_wchat_login).performClick();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        // the page's buttons take one click a second (wall-clock)
        Thread.sleep(1100);
        activity.findViewById(R.id.btn_wchat_login).performClick();
        StandInLogin.until(() -> !TextUtils.isEmpty(app.getToken()));

        assertTrue(app.getUserInfo().nick_name.startsWith("微信用户"));
    }
}
