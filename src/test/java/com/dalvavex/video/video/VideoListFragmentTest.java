package com.dalvavex.video.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import tv.danmaku.ijk.media.PlayerView;
import tv.danmaku.ijk.media.PlayerViewManager;
import tv.danmaku.ijk.media.support.NetworkMonitor;

@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    /**
     * With the video SDK as the headline's video source, the headline's video page is the SDK's
     * first category, listed through VideoListAdapter from the host; the ad space has no ad here.
     * A row's tap plays its video inline in the page's player.
     */
    @Test
    public void headlineVideoPageListsTheSdkCategoryAndPlaysARowInline() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInServer.start(18080);
        // As WelComeActivity does once the user grants its permissions; once the app's share
        // settings are in, the video source is the SDK's.
        app.initSdks();
        StandInLogin.until(() -> !app.getVideoCategories().isEmpty() && (int) SpUtils.get(app, "KUAI_VIDEO_SOURCE", 0) == 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInLogin.until(() -> find(main.getSupportFragmentManager()) != null);
        ListView list = (ListView) find(main.getSupportFragmentManager()).getView().findViewById(R.id.video_list_view);
        ListAdapter adapter = list.getAdapter();
        StandInLogin.until(() -> adapter.getCount() > 0);

        assertTrue(adapter instanceof VideoListAdapter);
        assertEquals(10, adapter.getCount());
        assertEquals("推荐 第1条", ((VideoResInfo) adapter.getItem(0)).title);

        // A tap on the first row's cover plays it inline: on the phone's mobile network, not yet
        // agreed to, the data tip comes first and the user's confirm plays the one-minute video.
        NetworkMonitor.setMobilePlayConfirmed(false);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/video/c1-0-0-0.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 200));
        list.getChildAt(0).findViewWithTag(PlayerView.IDLE_VIEW_TAG).performClick();
        PlayerView player = PlayerViewManager.getInstance().getPlayerView(main);
        assertTrue(player.findViewById(R.id.view_jky_player_tip_control).isShown());
        player.findViewById(R.id.view_jky_player_tv_continue).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPos() >= 9000);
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
