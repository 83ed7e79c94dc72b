/*
 * Robolectric test of binding a new mobile number. After login it types the number, asks for a
 * code, waits until the code button is disabled, enters the code and taps bind. The activity must
 * finish, and the stored user info must carry the new number.
 */
package com.ly.taotoutiao.view.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ly.taotoutiao.R;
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
public class BindMobileActivityTest {

    @Test
    public void bindingANewMobileWithItsCodeKeepsIt() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInLogin.login(app, "13800001357");
        BindMobileActivity activity = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_mobile)).setText("13900002468");
        activity.findViewById(R.id.btn_get_code).performClick();
        StandInLogin.until(() -> !activity.findViewById(R.id.btn_get_code).isEnabled());
        ((TextView) activity.findViewById(R.id.et_checkcode)).setText("2468");
        activity.findViewById(R.id.btn_bind_mobile).performClick();
        StandInLogin.until(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("13900002468", app.getUserInfo().mobile);
    }
}
