/*
 * Robolectric tests for the one-yuan cash-out screen. One test logs a user in, binds an account
 * with StandInLogin, opens the activity, clicks the cash-out button and reads the refusal toast.
 * The other opens the screen with nobody logged in and checks which state its status view settles
 * on. Both build the activity with setup(), so it is created, started and resumed before any view
 * is looked up.
 */
package com.ly.taotoutiao.view.activity.cashout;

import static org.junit.Assert.assertEquals;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.StandInLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = TaoApplication.class)
public class WxOneYuanActivityTest {

    /** A new user with WeChat bound has no sign-in streak yet: the cash-out names that first condition. */
    @Test
    public void oneYuanCashOutIsRefusedUntilItsConditionsAreMet() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInLogin.login(app, "13800007002");
        StandInLogin.bindWechat(app, "wx7002", "小红");

        WxOneYuanActivity activity = Robolectric.buildActivity(WxOneYuanActivity.class).setup().get();
        // The click below runs only after the condition passed to StandInLogin.until finds the
        // button in the layout.
        StandInLogin.until(() -> activity.findViewById(R.id.btn_oneyuan_out) != null);
        activity.findViewById(R.id.btn_oneyuan_out).performClick();
        StandInLogin.until(() -> ShadowToast.getLatestToast() != null);

        // The toast text is compared exactly, so any change to the activity's wording fails this
        // test.
        assertEquals("连续签到还未达到3天", ShadowToast.getTextOfLatestToast());
    }

    /** Opened while logged out, the screen leaves its loading state for the error view. */
    @Test
    public void loggedOutScreenDoesNotKeepLoading() {
        WxOneYuanActivity activity = Robolectric.buildActivity(WxOneYuanActivity.class).setup().get();

        assertEquals(MultipleStatusView.STATUS_ERROR, activity.mMultipleStatusView.getViewStatus());
    }
}
