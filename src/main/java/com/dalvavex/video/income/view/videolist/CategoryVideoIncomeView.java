/*
 * Extends the base category ad item with a video area. bind() hands the row's idle and end
 * layouts, its player box and the shared player to an IncomeVideoController, then installs a play
 * listener. That listener passes start, progress, pause, stop and completion on to the list's
 * IncomeVideoListener. It also has the controller show the end layout when playback ends, fails or
 * is finished by the user.
 */
package com.dalvavex.video.income.view.videolist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalvavex.video.R;
import com.dalvavex.video.income.playview.listener.IncomeVideoListener;
import com.dalvavex.video.income.playview.view.IncomePlayerView;
import com.dalvavex.video.income.playview.view.IncomeVideoController;
import com.dalvavex.video.income.playview.view.IncomeVideoEndLayout;
import com.dalvavex.video.income.playview.view.IncomeVideoIdleLayout;
import com.dalvavex.video.income.view.BaseCategoryIncomeView;
import com.dalvavex.video.sdk.IncomeData;

/**
 * A video ad row of a category list: the category ad item over the ad's video, which plays in the
 * list's ad player. How the playback goes is passed on to the list.
 */
public class CategoryVideoIncomeView extends BaseCategoryIncomeView {
    private IncomeVideoController controller;
    private IncomeVideoIdleLayout idleLayout;
    private IncomeVideoEndLayout endLayout;
    private ViewGroup playerBox;

    public CategoryVideoIncomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // The views are found once here; bind() uses them directly.
        controller = (IncomeVideoController) findViewById(R.id.ad_video_controller_layout);
        idleLayout = (IncomeVideoIdleLayout) findViewById(R.id.ad_video_idle);
        endLayout = (IncomeVideoEndLayout) findViewById(R.id.ad_video_end);
        playerBox = (ViewGroup) findViewById(R.id.ad_video_player_box);
    }

    /** Shows the ad at the row's position; once it plays, the ad player tells the list how it goes. */
    public void bind(final IncomeData data, final int position, final IncomePlayerView player, final IncomeVideoListener listener) {
        // The base item is filled first, then the controller binds the same ad.
        setDataView(data);
        controller.bind(idleLayout, endLayout, playerBox, player, data);
        controller.setPlayListener(new IncomePlayerView.PlayListener() {
            @Override
            public void onPlayStart() {
                // The list hears the data and position captured at bind time; rebinding the row
                // installs a new listener.
                listener.onPlayStart(data, position);
            }

            @Override
            public void onPlayError(int errorCode, int position) {
                // finish() shows the end layout and hides any earlier error, so the error text
                // must be set after it.
                controller.finish();
                endLayout.showError(getResources().getString(R.string.small_problem));
            }

            @Override
            public void onPlayEnd() {
                controller.finish();
                listener.onPlayComplete();
            }

            @Override
            public void onBufferUpdate(int progress, int secondaryProgress) {
                // Buffer updates serve as the progress tick: the list gets the player's current
                // position and duration, not the buffer figures.
                listener.onProgress(player.getCurrentPos(), player.getDuration());
            }

            @Override
            public void onPlayPaused() {
                // The paused idle layout is shown only when the list doesn't handle the pause
                // itself.
                if (!listener.onPause()) {
                    controller.showPausedState();
                }
            }

            @Override
            public void onFinishClick() {
                // The list is told first, before the controller stops the player and shows the end
                // layout.
                listener.onStop();
                controller.finish();
            }

            @Override
            public void onPlayStop() {
            }

            @Override
            public void onPlayPrepare() {
            }

            @Override
            public void onResumeRequested() {
            }

            @Override
            public void onPauseRequested() {
            }

            @Override
            public void onPlayStarted() {
            }
        });
    }

    /** The ad hears how far its video has played, in seconds. */
    public void updateProgress(int position, int duration) {
        if (adData != null) {
            // Integer division turns milliseconds into whole seconds: 65500 and 120000 become 65
            // and 120.
            adData.onVideoChanged(position / 1000, duration / 1000);
        }
    }
}
