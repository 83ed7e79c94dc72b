package com.ly.taotoutiao.view.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Button;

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
public class SigninActivityTest {

    @Test
    public void signingInAddsTheDaysCoinsOnce() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInLogin.login(app, "13800002468");
        int coins = app.getUserInfo().getCoin();
        SigninActivity activity = Robolectric.buildActivity(SigninActivity.class).setup().get();
        Button sign = (Button) activity.findViewById(R.id.btn_signin);
        StandInLogin.until(sign::isEnabled);

        sign.performClick();
        StandInLogin.until(() -> !sign.isEnabled());

        assertFalse(sign.isEnabled());
        assertEquals(true, app.getUserInfo().getCoin() > coins);
    }
}
