/*
 * Robolectric tests for the small-video feed, all starting from openFeed. openFeed logs a user in,
 * refreshes the app config and waits until the list settings for key 4 are stored. Only then does
 * it build and show SmallVideoActivity and return its RecyclerView once the adapter holds rows.
 * The tests drive the feed's parts: the media manager's handoff to the next video with its coin
 * reward, sharing, likes read back through ApiManager, the reward-card badge, and the fragment's
 * reward timer stepped frame by frame. Each test passes its own mobile number to openFeed.
 */
package com.ly.taotoutiao.view.activity.smallvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.smallvideo.VideoEntity;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.StandInLogin;
import com.ly.taotoutiao.view.adapter.smallvideo.SmallVideoAdapter;
import com.ly.taotoutiao.view.dialog.CustomDialog;
import com.ly.taotoutiao.view.fragment.smallvideo.SmallVideoFragment;
import com.ly.taotoutiao.widget.RewardTimerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jzvd.JZMediaManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = TaoApplication.class)
public class SmallVideoActivityTest {

    @Test
    public void feedLoadsFromTheSmallVideoSourceOfTheConfig() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        RecyclerView list = openFeed(app, "13800001357");

        // Exactly ten rows are expected here, stricter than the non-empty list openFeed waits for.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** The first video plays its twelve seconds: the ten-second watch reward is paid once, then the next video starts in its place. */
    @Test
    public void playEndStartsTheNextVideoAfterTheWatchReward() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        RecyclerView list = openFeed(app, "13800001358");
        SmallVideoAdapter adapter = (SmallVideoAdapter) list.getAdapter();
        String first = adapter.getVideoAt(0).getUrl();
        String second = adapter.getVideoAt(1).getUrl();
        // Each URL is given a 12000 ms clip with no preparation delay. Its rendering-start info
        // fires 100 ms in, so the player reports that frames are showing. The two registrations
        // share one MediaInfo.
        ShadowMediaPlayer.MediaInfo twelveSeconds = new ShadowMediaPlayer.MediaInfo(12000, 0);
        twelveSeconds.scheduleInfoAtOffset(100, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // ShadowMediaPlayer looks media up by data source, so each key is built from the adapter's
        // own URL with an empty header map.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first, new HashMap<>()), twelveSeconds);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(second, new HashMap<>()), twelveSeconds);
        // The balance before playback. The last assert expects it to grow by exactly 5, one watch
        // reward.
        int coins = app.getUserInfo().getCoin();

        // At most 40 rounds, each a 100 ms real sleep plus one second of main-looper time, which
        // gives the twelve-second clip, the reward and the switch up to 40 simulated seconds. The
        // loop stops early once the current URL is the second one.
        for (int i = 0; i < 40 && !second.equals(String.valueOf(JZMediaManager.getCurrentUrl())); i++) {
            // The screen hands each new player its surface, as a device does once the view is drawn.
            if (JZMediaManager.savedSurfaceTexture == null && JZMediaManager.textureView != null) {
                // The null check keeps a player that already has a surface from being given a
                // second one.
                JZMediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
            }
            // The real sleep gives background work time to post its results before the looper
            // clock is moved on.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(second, String.valueOf(JZMediaManager.getCurrentUrl()));
        // The check reads the adapter as well as the player: row 0 itself must now carry the
        // second URL.
        assertEquals(second, adapter.getVideoAt(0).getUrl());
        assertEquals(coins + 5, app.getUserInfo().getCoin());
    }

    /** With WeChat on the device, a video's share goes through and its count goes up. */
    @Test
    public void shareWithWechatInstalledCountsTheShare() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        RecyclerView list = openFeed(app, "13800001359");
        // A view holder exists at position 0 because openFeed made the activity visible, so the
        // list has laid out its rows.
        SmallVideoAdapter.VideoViewHolder row = (SmallVideoAdapter.VideoViewHolder) list.findViewHolderForAdapterPosition(0);

        row.videoPlayer.shareView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_shareurl_wx).performClick();
        // Idling runs the posted share result before the count text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", row.videoPlayer.shareTv.getText().toString());
    }

    /** A video the user liked stays liked on the server when it plays again. */
    @Test
    public void playingALikedVideoKeepsTheLike() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        RecyclerView list = openFeed(app, "13800001362");
        SmallVideoAdapter.VideoViewHolder row = (SmallVideoAdapter.VideoViewHolder) list.findViewHolderForAdapterPosition(0);
        String id = ((SmallVideoAdapter) list.getAdapter()).getVideoAt(0).id;
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        params.put("type", "1");

        row.videoPlayer.likeView.performClick();
        // The condition blocks on a server query each time it is checked. It passes once at least
        // one collected video is listed.
        StandInLogin.until(() -> !ApiManager.getInstance(app).apiService.getCollectedVideos(params).toBlocking().first().data.isEmpty());
        row.videoPlayer.startVideo();
        // Half a second of real time plus an idle lets any request started by the replay finish
        // before the list is read again.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        List<VideoEntity> liked = ApiManager.getInstance(app).apiService.getCollectedVideos(params).toBlocking().first().data;
        // One entry with the same id means the replay neither removed the like nor added a second
        // one.
        assertEquals(1, liked.size());
        assertEquals(id, liked.get(0).id);
    }

    /** Tapping the double-card badge loads the card, then the feed is shown again, not the loading view. */
    @Test
    public void rewardCardTapShowsTheFeedAgainAfterLoading() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        RecyclerView list = openFeed(app, "13800001360");
        View loading = list.getRootView().findViewById(R.id.loading_small_video);

        list.getRootView().findViewById(R.id.tv_reward_card).performClick();
        StandInLogin.until(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        assertEquals(View.GONE, loading.getVisibility());
    }

    /** A pause and a replay within one frame leave one reward timer running: one round, one reward. */
    @Test
    public void quickPauseAndReplayCompletesTheRoundOnce() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        RecyclerView list = openFeed(app, "13800001361");
        SmallVideoFragment fragment = (SmallVideoFragment) ((SmallVideoActivity) list.getContext())
                .getSupportFragmentManager().getFragments().get(0);
        // A one-element array lets the anonymous listener count completions, since inner classes
        // can only capture effectively final locals.
        int[] rounds = new int[1];
        fragment.myRewardTimer.setOnActionListener(new RewardTimerView.ActionListener() {
            @Override
            public void onProgress(float progressInProgress) {
            }

            @Override
            public void onSegmentEnd() {
            }

            @Override
            public void onComplete() {
                rounds[0]++;
            }
        });
        // Frames follow the clock, as on a device, instead of running at once.
        ShadowChoreographer.setPaused(true);

        // The first start gets 500 ms of looper time before the pause. The 120 frames after the
        // second start add twelve seconds. If two timers were running, onComplete would be counted
        // twice.
        fragment.onPlayStarted(0);
        runFrames(5);
        fragment.onPaused();
        fragment.onPlayStarted(0);
        runFrames(120);
        assertEquals(1, rounds[0]);
    }

    /** Runs the main looper a tenth of a second at a time, one frame each. */
    private static void runFrames(int tenths) {
        for (int i = 0; i < tenths; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Logs in, syncs the config and opens the small-video page once its feed is in. */
    private static RecyclerView openFeed(TaoApplication app, String mobile) throws Exception {
        StandInLogin.login(app, mobile);
        app.refreshAppConfig();
        // The activity is built only after getNewsListSettings(4) is non-empty, so it opens after
        // the refreshed config is stored.
        StandInLogin.until(() -> !DataManager.getInstance(app).getNewsListSettings(4).isEmpty());
        // visible() attaches the window, which lets rows lay out and
        // findViewHolderForAdapterPosition return holders.
        SmallVideoActivity activity = Robolectric.buildActivity(SmallVideoActivity.class).setup().visible().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        StandInLogin.until(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }
}
