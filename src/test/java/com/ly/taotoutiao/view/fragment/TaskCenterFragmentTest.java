package com.ly.taotoutiao.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static com.ly.taotoutiao.StartApp.run;

import android.widget.TextView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.MainActivity;
import com.ly.taotoutiao.view.activity.StandInLogin;
import com.ly.taotoutiao.widget.TabFragmentHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;

@RunWith(RobolectricTestRunner.class)
@Config(application = TaoApplication.class)
public class TaskCenterFragmentTest {

    @Test
    public void timedRedPacketPaysOncePerRound() throws Exception {
        // A round closes in its hour's last minute: start with time to spare.
        while (LocalTime.now().getMinute() >= 58) Thread.sleep(1000);
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInLogin.login(app, "13800001357");
        int coins = app.getUserInfo().getCoin();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabFragmentHost) controller.get().findViewById(android.R.id.tabhost)).setCurrentTab(3);
        StandInLogin.until(() -> controller.get().findViewById(R.id.btn_grab_redpack) != null);
        TextView grab = controller.get().findViewById(R.id.btn_grab_redpack);
        StandInLogin.until(() -> "开抢".equals(grab.getText().toString()));

        grab.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_open).performClick();
        run(4);     // the dialog waits up to three seconds before it asks
        assertEquals(coins + 50, app.getUserInfo().getCoin());

        // Back on the page, the server has this round as taken: it is not offered again.
        controller.pause().resume();
        run(2);
        assertNotEquals("开抢", grab.getText().toString());
        assertEquals(coins + 50, app.getUserInfo().getCoin());
    }
}
