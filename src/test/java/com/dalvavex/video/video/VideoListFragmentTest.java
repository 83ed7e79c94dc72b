package com.dalvavex.video.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalvavex.video.R;
import com.dalvavex.video.datamanager.VideoResInfo;
import com.dalvavex.video.video.adapter.VideoListAdapter;
import com.ly.taotoutiao.stub.StandInServer;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.MainActivity;
import com.ly.taotoutiao.view.activity.StandInLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    /**
     * With the video SDK as the headline's video source, the headline's video page is the SDK's
     * first category, listed through VideoListAdapter from the host; the ad space has no ad here.
     */
    @Test
    public void headlineVideoPageListsTheSdkCategory() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInServer.start(18080);
        // As WelComeActivity does once the user grants its permissions; once the app's share
        // settings are in, the video source is the SDK's.
        app.initSdks();
        StandInLogin.until(() -> !app.getVideoCategories().isEmpty() && (int) SpUtils.get(app, "DOWNLOAD_TYPE", 0) == 1);
        SpUtils.put(app, "KUAI_VIDEO_SOURCE", 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInLogin.until(() -> find(main.getSupportFragmentManager()) != null);
        ListView list = (ListView) find(main.getSupportFragmentManager()).getView().findViewById(R.id.video_list_view);
        ListAdapter adapter = list.getAdapter();
        StandInLogin.until(() -> adapter.getCount() > 0);

        assertTrue(adapter instanceof VideoListAdapter);
        assertEquals(10, adapter.getCount());
        assertEquals("推荐 第1条", ((VideoResInfo) adapter.getItem(0)).title);
    }

    private static VideoListFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof VideoListFragment && fragment.getView() != null) return (VideoListFragment) fragment;
            VideoListFragment found = fragment.getHost() == null ? null : find(fragment.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }
}
