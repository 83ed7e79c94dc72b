/*
 * Robolectric test that the invite-code screen, opened for a logged-in user, ends up with a
 * drawable in its image view. It waits for the drawable before asserting, because the image is not
 * necessarily set when setup() returns.
 */
package com.ly.taotoutiao.view.activity.wallet;

import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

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
public class ErCodeActivityTest {

    @Test
    public void showsTheUsersInviteCodeImage() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInLogin.login(app, "13800002580");
        ErCodeActivity activity = Robolectric.buildActivity(ErCodeActivity.class).setup().get();
        ImageView code = (ImageView) activity.findViewById(R.id.img_er_code);
        StandInLogin.until(() -> code.getDrawable() != null);

        assertNotNull(code.getDrawable());
    }
}
