/*
 * Robolectric tests of UCActivity for logged-in users. One waits for the status view to change
 * from its starting value and expects the content view with the upload button showing. The other
 * hands onActivityResult a picked-image URI that cannot be resolved and expects an error toast.
 */
package com.ly.taotoutiao.view.activity.taskcenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.classic.common.MultipleStatusView;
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
public class UCActivityTest {

    @Test
    public void ucPageShowsItsUploadButton() throws Exception {
        StandInLogin.login((TaoApplication) RuntimeEnvironment.getApplication(), "13800007003");
        UCActivity activity = Robolectric.buildActivity(UCActivity.class).setup().get();
        // Any status other than -1 ends the wait; the assert then requires it to be the content
        // status.
        StandInLogin.until(() -> activity.multipleStatusView.getViewStatus() != -1);

        assertEquals(MultipleStatusView.STATUS_CONTENT, activity.multipleStatusView.getViewStatus());
        assertEquals(View.VISIBLE, activity.btnUpload.getVisibility());
    }

    /** A picked picture the media store cannot resolve gives a message, not a crash. */
    @Test
    public void unresolvedPickedPictureShowsAMessage() throws Exception {
        StandInLogin.login((TaoApplication) RuntimeEnvironment.getApplication(), "13800007004");
        UCActivity activity = Robolectric.buildActivity(UCActivity.class).setup().get();

        // The result is delivered directly, with no real picker. Robolectric's content resolver
        // has no row for this URI, which gives the unresolved case.
        activity.onActivityResult(111, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/42")));

        assertEquals("图片处理错误，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
