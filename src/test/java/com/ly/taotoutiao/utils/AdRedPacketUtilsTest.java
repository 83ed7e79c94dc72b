/*
 * Checks that scheduling a red-packet reward for an ad ends in the read-page hint toast. The test
 * first stores two-jump flags through DataManager. It then schedules the reward with a platform
 * parameter and idles the main looper before reading the latest toast.
 */
package com.ly.taotoutiao.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.initsetting.TwoJumpAdEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdRedPacketUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anAdOfAPlatformWithoutATwoJumpFlagGetsTheReadPageHint() {
        DataManager.getInstance(app).saveJumpIds(new TwoJumpAdEntity(1L, true, false, true, false, false));
        Map<String, String> params = new HashMap<>();
        params.put("platform", "http://localhost/ad/1");
        AdRedPacketUtils.scheduleRedPacketReward(app, false, params);
        // Advances the main looper by one second, so that anything scheduleRedPacketReward posted
        // within that span runs before the toast text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(app.getString(R.string.read_page_hint), ShadowToast.getTextOfLatestToast());
    }
}
