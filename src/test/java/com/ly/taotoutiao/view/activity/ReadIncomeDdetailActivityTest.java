/*
 * Reports one news read for a new login through the API, then opens ReadIncomeDdetailActivity with
 * TYPE "news". It waits until the status view leaves its loading state. The page must then show
 * content with exactly one adapter item, the reward from that single report.
 */
package com.ly.taotoutiao.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.view.TaoApplication;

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
public class ReadIncomeDdetailActivityTest {

    /** The article page's income ring opens the reward log, which lists the user's reading rewards only. */
    @Test
    public void rewardLogShowsTheUsersReadingRewards() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInLogin.login(app, "13800002222");
        Map<String, String> read = new HashMap<>();
        read.put("token", app.getToken());
        read.put("relation_id", "article-1");
        // The report runs synchronously through toBlocking, so the reward exists before the
        // activity asks for its log.
        ApiManager.getInstance(app).apiService.reportNewsRead(SignUtils.sign(read)).toBlocking().first();
        Intent intent = new Intent(app, ReadIncomeDdetailActivity.class).putExtra("TYPE", "news");
        ReadIncomeDdetailActivity activity = Robolectric.buildActivity(ReadIncomeDdetailActivity.class, intent).setup().get();
        // until gives up after about twenty seconds without throwing; if loading never ends, the
        // status assertion below is what fails.
        StandInLogin.until(() -> activity.mMultipleStatusView.getViewStatus() != MultipleStatusView.STATUS_LOADING);

        assertEquals(MultipleStatusView.STATUS_CONTENT, activity.mMultipleStatusView.getViewStatus());
        assertEquals(1, activity.getAdapter().getItemCount());
    }
}
