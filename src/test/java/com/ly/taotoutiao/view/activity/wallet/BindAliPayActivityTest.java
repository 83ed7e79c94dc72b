/*
 * Robolectric test of saving a payout account. It logs in, fills the account and real-name fields,
 * taps save and waits for the activity to finish. It then reads the cash-out info from the API
 * with a signed token map and expects the saved account there, so the check reaches past the
 * screen to the stored record.
 */
package com.ly.taotoutiao.view.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.cashout.CashOutEntity;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.StandInLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = TaoApplication.class)
public class BindAliPayActivityTest {

    /** The account saved here is the one the cash-out page then pays to. */
    @Test
    public void savedAccountIsKeptAndThePageCloses() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInLogin.login(app, "13800004444");
        BindAliPayActivity activity = Robolectric.buildActivity(BindAliPayActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_ali_account)).setText("pay@example.cn");
        ((TextView) activity.findViewById(R.id.et_realname)).setText("李四");
        activity.findViewById(R.id.btn_save).performClick();
        // The activity finishing is the signal this test waits for after the save.
        StandInLogin.until(activity::isFinishing);

        assertTrue(activity.isFinishing());
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        // The params are signed with SignUtils before the call, as in the account-management
        // test's query.
        CashOutEntity cashOut = ApiManager.getInstance(app).apiService.getCashOutInfo(SignUtils.sign(params)).toBlocking().first().data;
        assertEquals("pay@example.cn", cashOut.getAlipay_info().getAccount());
    }
}
