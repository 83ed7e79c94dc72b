package com.ly.taotoutiao.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.TextUtils;
import android.widget.TextView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.stub.StandInServer;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.StandInLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TaoApplication.class)
public class WChatLoginActivityTest {

    @Test
    public void phoneLoginKeepsTokenAndUser() throws Exception {
        StandInServer.start(18080);
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        WChatLoginActivity activity = Robolectric.buildActivity(WChatLoginActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_user_phone)).setText("13800001234");
        activity.findViewById(R.id.btn_get_code).performClick();
        StandInLogin.until(() -> !activity.findViewById(R.id.btn_get_code).isEnabled());
        // the page's buttons take one click a second (wall-clock)
        Thread.sleep(1100);
        ((TextView) activity.findViewById(R.id.et_user_yzm)).setText("1234");
        activity.findViewById(R.id.btn_mobile_login).performClick();
        StandInLogin.until(() -> !TextUtils.isEmpty(app.getToken()));

        assertFalse(TextUtils.isEmpty(app.getToken()));
        assertEquals("13800001234", app.getUserInfo().mobile);
    }
}
