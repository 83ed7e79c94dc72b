package com.ly.taotoutiao.view.activity.smallvideo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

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
public class SmallVideoDetailActivityTest {

    @Test
    public void remoteListLoadsFromTheServerAndOpensAtTheChosenVideo() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInLogin.login(app, "13800001357");
        Intent intent = new Intent(app, SmallVideoDetailActivity.class)
                .putExtra("type", 1).putExtra("id", "small-1-1-3");
        SmallVideoDetailActivity activity = Robolectric.buildActivity(SmallVideoDetailActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        StandInLogin.until(() -> list.getAdapter() != null);

        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(3, ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }
}
