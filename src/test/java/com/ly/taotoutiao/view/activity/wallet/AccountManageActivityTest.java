/*
 * Robolectric test of unbinding a linked account. It logs in, binds an account through
 * StandInLogin, opens AccountManageActivity and waits until the row shows the nickname. Clicking
 * the row opens a confirm dialog. Confirming must clear the row's text and leave is_auth at 0 in
 * the server's account info.
 */
package com.ly.taotoutiao.view.activity.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.TextView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.StandInLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = TaoApplication.class)
public class AccountManageActivityTest {

    @Test
    public void tappingABoundWechatRowUnbindsIt() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInLogin.login(app, "13800004680");
        StandInLogin.bindWechat(app, "wx-4680", "微信昵称");
        AccountManageActivity activity = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        TextView wechat = (TextView) activity.findViewById(R.id.tv_wchat);
        StandInLogin.until(() -> "微信昵称".contentEquals(wechat.getText()));

        activity.findViewById(R.id.rl_wchat).performClick();
        // The latest dialog is the confirm dialog opened by the row click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_sure).performClick();
        StandInLogin.until(() -> TextUtils.isEmpty(wechat.getText()));

        Map<String, String> map = new HashMap<>();
        map.put("token", app.getToken());
        // The server is queried directly with a signed token map, so the assert covers the stored
        // state as well as the screen.
        assertEquals(0, ApiManager.getInstance(app).apiService.getAccountInfo(SignUtils.sign(map))
                .toBlocking().first().data.weixin.is_auth);
    }
}
