/*
 * Checks two TaoApplication paths under Robolectric. refreshAppConfig with the mobile network
 * removed must still leave source settings for "jrtoutiao" with access set. The push click
 * handler, given a custom payload that is not JSON, must start no activity.
 */
package com.ly.taotoutiao.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ly.taotoutiao.utils.DataManager;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaoApplicationTest {

    private final TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();

    /** Without a network the app seeds its sources from the bundled file, the 今日头条 keys too. */
    @Test
    public void offlineStartTakesTheBundledSources() {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting the mobile NetworkInfo to null removes that connection from the shadow before
        // the refresh runs.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        app.refreshAppConfig();
        assertNotNull(DataManager.getInstance(app).getSourceSettingEntity("jrtoutiao").access);
    }

    @Test
    public void pushWhosePayloadIsNotJsonIsDropped() throws Exception {
        // The "custom" value is plain text, not a JSON object, so dealWithCustomAction receives a
        // payload it cannot parse.
        JSONObject push = new JSONObject().put("body", new JSONObject().put("custom", "打开活动页"));
        app.notificationClickHandler.dealWithCustomAction(app, new UMessage(push));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
