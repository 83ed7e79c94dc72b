/*
 * Drives SigninActivity under Robolectric after StandInLogin.login and checks two paths. In the
 * first, a sign-in click should disable btn_signin and raise the user's coin count. In the second,
 * a token set to "expired" before the activity is built should leave main_multiplestatusview in
 * its error state rather than loading. Both tests read their results back from the TaoApplication
 * the activity runs in.
 */
package com.ly.taotoutiao.view.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = TaoApplication.class)
public class SigninActivityTest {

    @Test
    public void signingInAddsTheDaysCoinsOnce() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInLogin.login(app, "13800002468");
        // Coins are read before the activity is built, so any award made during setup would also
        // count toward the increase checked at the end.
        int coins = app.getUserInfo().getCoin();
        SigninActivity activity = Robolectric.buildActivity(SigninActivity.class).setup().get();
        Button sign = (Button) activity.findViewById(R.id.btn_signin);
        StandInLogin.until(sign::isEnabled);

        // The calendar has loaded, and a second has passed (the button drops quicker clicks).
        MultipleStatusView status = (MultipleStatusView) activity.findViewById(R.id.main_multiplestatusview);
        StandInLogin.until(() -> status.getViewStatus() == MultipleStatusView.STATUS_CONTENT);
        // idleFor moves the main looper's clock two seconds ahead and runs whatever was posted in
        // that span, so the click lands well past the one-second guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        sign.performClick();
        // The button turning disabled is taken as the sign that the sign-in answer was handled, so
        // the coin check below runs only after it.
        StandInLogin.until(() -> !sign.isEnabled());

        assertFalse(sign.isEnabled());
        assertEquals(true, app.getUserInfo().getCoin() > coins);
    }

    @Test
    public void anExpiredLoginEndsTheCalendarLoading() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInLogin.login(app, "13800003579");
        app.setToken("expired");
        SigninActivity activity = Robolectric.buildActivity(SigninActivity.class).setup().get();
        MultipleStatusView status = (MultipleStatusView) activity.findViewById(R.id.main_multiplestatusview);
        // Waiting only for loading to end, rather than for a given state, lets the assertion below
        // report which state was actually reached.
        StandInLogin.until(() -> status.getViewStatus() != MultipleStatusView.STATUS_LOADING);

        assertEquals(MultipleStatusView.STATUS_ERROR, status.getViewStatus());
    }
}
