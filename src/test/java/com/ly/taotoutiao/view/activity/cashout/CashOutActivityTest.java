/*
 * Drives CashOutActivity's tabs against the server by reaching its ViewPager and fragments
 * directly, waiting with StandInLogin.until. On tab 1, a new user's 0.30 goes out once, and a
 * second try shows the server's refusal. Tab 2 must show the balance and the package prices in
 * yuan. Leaving during the delay before a cash-out result is shown must not crash. loginWithAlipay
 * binds an account first for the tests that cash out.
 */
package com.ly.taotoutiao.view.activity.cashout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.view.dialog.CashSuccessDialog;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.StandInLogin;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = TaoApplication.class)
public class CashOutActivityTest {

    /** The new user's 0.3 yuan goes out once; a second try, with the stale balance still shown, is refused by the server. */
    @Test
    public void cashOutBeyondTheBalanceIsRefusedWithTheServersMessage() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        loginWithAlipay(app, "13800005678");

        CashOutActivity activity = Robolectric.buildActivity(CashOutActivity.class).setup().get();
        activity.viewpager.setCurrentItem(1);
        // Waits for the tab's fragment to have a selected package before its go button is used.
        StandInLogin.until(() -> activity.fragments.get(1).selectedGoods != null);
        View go = activity.fragments.get(1).getView().findViewById(R.id.btn_tx_go);

        go.performClick();
        // Each poll advances the main looper a second, so the result shown after its delay can
        // appear as a CashSuccessDialog.
        StandInLogin.until(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); return ShadowDialog.getLatestDialog() instanceof CashSuccessDialog; });
        assertTrue(ShadowDialog.getLatestDialog() instanceof CashSuccessDialog);
        // The second click comes with the old balance still on screen, so the request goes out and
        // the refusal has to come from the server.
        go.performClick();
        StandInLogin.until(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); return ShadowToast.getLatestToast() != null; });

        // The toast must carry the server's message text.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }

    /** The data tab shows the balance and each package's price in yuan, as the other tabs do. */
    @Test
    public void dataTabShowsBalanceAndPrices() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInLogin.login(app, "13800005679");
        CashOutActivity activity = Robolectric.buildActivity(CashOutActivity.class).setup().get();
        activity.viewpager.setCurrentItem(2);
        // goodsList stays null until the tab's package list arrives.
        StandInLogin.until(() -> activity.fragments.get(2).goodsList != null);

        assertEquals("0.30", ((TextView) activity.fragments.get(2).getView().findViewById(R.id.tv_account_yue)).getText().toString());
        // Prices appear in the package names in yuan with two decimals, for example 3.00.
        assertTrue(activity.fragments.get(2).goodsList.get(0).getGood_name().contains("售价3.00元"));
    }

    /** Leaving the screen while an answered cash-out waits to show its result closes it without a crash. */
    @Test
    public void leavingRightAfterACashOutDoesNotCrash() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        loginWithAlipay(app, "13800005680");
        ActivityController<CashOutActivity> controller = Robolectric.buildActivity(CashOutActivity.class).setup();
        CashOutActivity activity = controller.get();
        activity.viewpager.setCurrentItem(1);
        StandInLogin.until(() -> activity.fragments.get(1).selectedGoods != null);
        // Runs the tasks already due, so the task found scheduled after the click is the one the
        // click caused.
        shadowOf(Looper.getMainLooper()).idle();

        activity.fragments.get(1).getView().findViewById(R.id.btn_tx_go).performClick();
        // The answer is shown a second after it arrives: leave in that second.
        StandInLogin.until(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis());
        // Pauses, stops and destroys the activity while the result is still pending.
        controller.pause().stop().destroy();
        // Two seconds pass the delay, so the pending result runs after destruction; the test
        // passes if that throws nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Logs in as the given mobile and binds an Alipay account, which the cash-out needs. */
    private static void loginWithAlipay(TaoApplication app, String mobile) throws Exception {
        // The account is bound synchronously with toBlocking, so it is there before
        // CashOutActivity opens.
        StandInLogin.login(app, mobile);
        Map<String, String> alipay = new HashMap<>();
        alipay.put("token", app.getToken());
        alipay.put("alipay_id", "a@b.cn");
        alipay.put("realname", "张三");
        ApiManager.getInstance(app).apiService.bindAlipay(SignUtils.sign(alipay)).toBlocking().first();
    }
}
