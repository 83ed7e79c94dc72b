package com.ly.taotoutiao.view.activity.smallvideo;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.utils.DataManager;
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
public class SmallVideoActivityTest {

    @Test
    public void feedLoadsFromTheSmallVideoSourceOfTheConfig() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInLogin.login(app, "13800001357");
        app.refreshAppConfig();
        StandInLogin.until(() -> !DataManager.getInstance(app).getNewsListSettings(4).isEmpty());

        SmallVideoActivity activity = Robolectric.buildActivity(SmallVideoActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        StandInLogin.until(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(10, list.getAdapter().getItemCount());
    }
}
