/*
 * Walks an account cancellation by phone. After login, the code is requested and the code button
 * turns disabled. The code is typed and the continue button shows a confirm dialog. Confirming
 * must replace it with the completion dialog. The code is the last four digits of the mobile, the
 * same as StandInLogin's substring(7) of an 11-digit number.
 */
package com.ly.taotoutiao.view.activity.cancelAccount;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = TaoApplication.class)
public class CancelAccountPhoneNumVerifyActivityTest {

    /**
     * The confirm and completion dialogs both use the tv_content id, so this helper reads the text
     * of either.
     */
    private static String content(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
    }

    /** The user verifies the phone, answers yes to "是否注销", and the account is cancelled. */
    @Test
    public void confirmedCancellationByPhoneCompletes() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInLogin.login(app, "13800003333");
        CancelAccountPhoneNumVerifyActivity activity = Robolectric.buildActivity(CancelAccountPhoneNumVerifyActivity.class).setup().get();
        activity.findViewById(R.id.btn_mobile_login_get_authcode).performClick();
        // The code button turns disabled after the click, which is taken as the sign that the code
        // request went out before the code is typed.
        StandInLogin.until(() -> !activity.findViewById(R.id.btn_mobile_login_get_authcode).isEnabled());
        ((TextView) activity.findViewById(R.id.et_mobile_login_authcode)).setText("3333");
        // the page's buttons take one click in half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clicked only after the one-second idle above, so the page's half-second click limit does
        // not drop it.
        activity.findViewById(R.id.btn_continue_cancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否注销", content(confirm));

        confirm.findViewById(R.id.btn_confirm).performClick();
        // Waits for a different latest dialog rather than for confirm to close, since the
        // completion text is read from the dialog that follows it.
        StandInLogin.until(() -> ShadowDialog.getLatestDialog() != confirm);
        assertEquals("注销完成 即将跳转到登陆页", content(ShadowDialog.getLatestDialog()));
    }
}
