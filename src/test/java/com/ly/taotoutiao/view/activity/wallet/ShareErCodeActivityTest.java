/*
 * Checks what a click on img_er_code does under Robolectric with TaoApplication as the app. With
 * no com.tencent.mm package installed, it shows a toast and starts nothing. Once that package is
 * added to the shadow package manager, the same activity instance starts an ACTION_SEND intent
 * aimed at that package that carries the app's invite address.
 */
package com.ly.taotoutiao.view.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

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
public class ShareErCodeActivityTest {

    /** A tap on the QR code shares it to WeChat Moments: without WeChat the user is told, with it WeChat gets the share. */
    @Test
    public void tapOnTheCodeHandsTheShareToWechat() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInLogin.login(app, "13800002581");
        ShareErCodeActivity activity = Robolectric.buildActivity(ShareErCodeActivity.class).setup().get();
        activity.findViewById(R.id.img_er_code).performClick();
        assertEquals("没有安装应用", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity gives null when no start was recorded, so this proves the first
        // click launched nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The activity is not rebuilt, so the second click passing shows the installed check is
        // made at click time, not when the screen is created.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        activity.findViewById(R.id.img_er_code).performClick();

        Intent send = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm", send.getPackage());
        assertEquals(app.getInviteAddress(), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
