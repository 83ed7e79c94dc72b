/*
 * Logs in, binds a WeChat account, opens ActiveCashActivity and waits for its cash button to
 * become enabled. It then clicks the button and waits for a CashSuccessDialog. Afterwards the
 * server is asked directly: the activity balance must be exactly 0, and the first cash-out record
 * must carry the bound WeChat name.
 */
package com.ly.taotoutiao.view.activity.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.api.ApiService;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.StandInLogin;
import com.ly.taotoutiao.view.dialog.CashSuccessDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = TaoApplication.class)
public class ActiveCashActivityTest {

    /** With WeChat and a mobile bound, the activity balance goes to WeChat: then 0, and listed in the cash-out record. */
    @Test
    public void activityCashOutPaysTheBalanceToWeChat() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInLogin.login(app, "13800007001");
        ApiService api = ApiManager.getInstance(app).apiService;
        StandInLogin.bindWechat(app, "wx7001", "小明");

        ActiveCashActivity activity = Robolectric.buildActivity(ActiveCashActivity.class).setup().get();
        // The click is made only once the button is enabled, after the page's data has arrived.
        StandInLogin.until(() -> activity.findViewById(R.id.btn_cash).isEnabled());
        activity.findViewById(R.id.btn_cash).performClick();
        // Each poll also advances the main looper by a second, so a success dialog posted with a
        // delay can appear before the instanceof check.
        StandInLogin.until(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); return ShadowDialog.getLatestDialog() instanceof CashSuccessDialog; });

        Map<String, String> map = new HashMap<>();
        map.put("token", app.getToken());
        // getActiveCashInfo takes its token as a "token=..." string, not as a signed map; a delta
        // of 0f requires an exact zero.
        assertEquals(0f, ApiManager.getInstance(app).api.getActiveCashInfo("token=" + app.getToken()).toBlocking().first().data.money, 0f);
        // The first record's message must contain the WeChat name bound above.
        assertTrue(api.getTxRecordList(SignUtils.sign(map)).toBlocking().first().data.list.get(0).event_msg.contains("小明"));
    }
}
