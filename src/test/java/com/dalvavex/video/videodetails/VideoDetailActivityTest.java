/*
 * Tests VideoDetailActivity's player under Robolectric. setUp clears the mobile-play confirmation
 * and registers one-minute media for URL. openDetail starts the page as a calling activity would.
 * play advances the main looper clock so the shadow media player moves forward. One test checks
 * the progress ring at the halfway point and the coin reward after 30 s. The other checks that
 * pause holds the position and that resume continues from it.
 */
package com.dalvavex.video.videodetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavex.video.R;
import com.dalvavex.video.videodetails.ui.activity.VideoDetailActivity;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.StandInLogin;
import com.widget.CircleProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import tv.danmaku.ijk.media.PlayerView;
import tv.danmaku.ijk.media.PlayerViewManager;
import tv.danmaku.ijk.media.support.NetworkMonitor;

@RunWith(RobolectricTestRunner.class)
@Config(application = TaoApplication.class)
public class VideoDetailActivityTest {
    /**
     * Must equal the address passed to start in openDetail, or the media info registered in setUp
     * would not match the player's data source.
     */
    private static final String URL = "http://localhost/video/c1-0-0-3.mp4";

    private TaoApplication app;

    @Before
    public void setUp() {
        app = (TaoApplication) RuntimeEnvironment.getApplication();
        // The SDKs must be initialised before each page is built.
        app.initSdks();
        // On the phone's mobile network, not yet agreed to in this process.
        NetworkMonitor.setMobilePlayConfirmed(false);
        // The host's media: a one-minute video at the stand-in's play address.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 200));
    }

    /** The list's router opens the video's page; each test its own title, which the app's reward controller keys on. */
    private ActivityController<VideoDetailActivity> openDetail(String title) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        VideoDetailActivity.start(list, "c1-0-0-3", title, URL, 0);
        // start only records an intent on the launching activity's shadow, so the page is built
        // from that captured intent and sees the same extras.
        return Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
    }

    private void play(int seconds) {
        // idleFor moves the main looper clock forward by the given time and runs the tasks due in
        // it; the shadow player's position advances with that clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The data tip, the user's confirm, then 30 s of video. */
    @Test
    public void aPlayedVideoFillsTheRingAndTheReportPaysALoggedInUser() throws Exception {
        // The user logs in before the baseline is read, so the baseline coin count belongs to the
        // user the report credits.
        StandInLogin.login(app, "13800002468");
        int coins = app.getUserInfo().getCoin();
        VideoDetailActivity detail = openDetail("推荐 第4条").get();
        // The data tip shows because setUp cleared the mobile-play confirmation; playback starts
        // only after the continue button is clicked.
        assertTrue(detail.findViewById(R.id.view_jky_player_tip_control).isShown());
        detail.findViewById(R.id.view_jky_player_tv_continue).performClick();
        CircleProgressBar ring = (CircleProgressBar) detail.findViewById(R.id.circle_progress);
        play(15);
        // After 15 of the 30 seconds, the ring's progress must lie strictly between 40 and 60.
        assertTrue(ring.getCurrentProgress() > 40 && ring.getCurrentProgress() < 60);

        play(15);
        // The coin credit comes back from the server, so the test polls for a change before
        // comparing exact values.
        StandInLogin.until(() -> app.getUserInfo().getCoin() > coins);
        assertEquals(coins + 10, app.getUserInfo().getCoin());
        // The toast uses a custom view whose first child holds the reward text.
        assertEquals("+10金币", ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText());
    }

    /** Leaving the page pauses the video where it is, and coming back goes on from there. */
    @Test
    public void pauseAndResumeKeepThePosition() {
        ActivityController<VideoDetailActivity> detail = openDetail("推荐 第5条");
        detail.get().findViewById(R.id.view_jky_player_tv_continue).performClick();
        PlayerView player = PlayerViewManager.getInstance().getPlayerView(detail.get());
        play(10);
        // Pausing through the controller runs the activity's onPause.
        detail.pause();
        int paused = player.getCurrentPos();
        // With the page paused, 5 more seconds of clock must leave the position where it was.
        play(5);
        assertEquals(paused, player.getCurrentPos());

        detail.resume();
        play(5);
        assertTrue(player.isPlaying());
        // For example, with paused at 10000 the position must be 14900 to 15000 ms, which allows
        // up to 100 ms lost on resume.
        assertTrue(player.getCurrentPos() >= paused + 4900 && player.getCurrentPos() <= paused + 5000);
    }
}
