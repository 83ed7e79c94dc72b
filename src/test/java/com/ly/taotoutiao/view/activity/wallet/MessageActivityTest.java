/*
 * Robolectric tests of the message centre. With a user logged in, switching the pager to page 1
 * must end with messages stored in DataManager, and the first must have the expected title. With
 * only StandInServer started and no login, the first fragment, a SystemNoticeFragment, must leave
 * its loading state for content.
 */
package com.ly.taotoutiao.view.activity.wallet;

import static org.junit.Assert.assertEquals;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.stub.StandInServer;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.StandInLogin;
import com.ly.taotoutiao.view.fragment.message.SystemNoticeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TaoApplication.class)
public class MessageActivityTest {

    @Test
    public void messageCentreKeepsTheServersMessages() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInLogin.login(app, "13800003579");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Page 1 is selected before the wait. The wait checks DataManager, not any view.
        activity.viewpager.setCurrentItem(1);
        StandInLogin.until(() -> !DataManager.getInstance(app).getAllMessages().isEmpty());

        assertEquals("欢迎加入", DataManager.getInstance(app).getAllMessages().get(0).title);
    }

    @Test
    public void systemNoticesLoadWithoutAToken() throws Exception {
        StandInServer.start(18080);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        SystemNoticeFragment notices = (SystemNoticeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Waiting for any status other than loading lets an error or empty status reach the assert
        // below and fail there.
        StandInLogin.until(() -> notices.mMultipleStatusView.getViewStatus() != MultipleStatusView.STATUS_LOADING);

        assertEquals(MultipleStatusView.STATUS_CONTENT, notices.mMultipleStatusView.getViewStatus());
    }
}
