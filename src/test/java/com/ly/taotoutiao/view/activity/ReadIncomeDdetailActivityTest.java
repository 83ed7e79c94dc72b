package com.ly.taotoutiao.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.view.TaoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TaoApplication.class)
public class ReadIncomeDdetailActivityTest {

    /** The article page's income ring opens the reward log, which shows the user's entries. */
    @Test
    public void rewardLogShowsTheUsersEntries() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInLogin.login(app, "13800002222");
        Intent intent = new Intent(app, ReadIncomeDdetailActivity.class).putExtra("TYPE", "news");
        ReadIncomeDdetailActivity activity = Robolectric.buildActivity(ReadIncomeDdetailActivity.class, intent).setup().get();
        StandInLogin.until(() -> activity.mMultipleStatusView.getViewStatus() != MultipleStatusView.STATUS_LOADING);

        assertEquals(MultipleStatusView.STATUS_CONTENT, activity.mMultipleStatusView.getViewStatus());
    }
}
