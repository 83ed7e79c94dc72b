/*
 * Opens a detail page from the id, title, URL and start position that start() puts in the intent,
 * placing a VideoDetailFragment as the whole content. Back goes first to the PlayerView the
 * manager holds for this activity, and that player is released in onDestroy.
 */
package com.dalvavex.video.videodetails.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalvavex.video.base.BaseActivity2;
import com.dalvavex.video.videodetails.ui.fragment.VideoDetailFragment;

import tv.danmaku.ijk.media.PlayerView;
import tv.danmaku.ijk.media.PlayerViewManager;

/** Hosts a video's detail page; its player is released with it. */
public class VideoDetailActivity extends BaseActivity2 {

    /** Opens the video's page, playing it from the position in milliseconds. */
    public static void start(Context context, String videoId, String title, String url, int position) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra(VideoDetailFragment.ARG_VIDEO_ID, videoId);
        intent.putExtra(VideoDetailFragment.ARG_TITLE, title);
        intent.putExtra(VideoDetailFragment.ARG_URL, url);
        intent.putExtra(VideoDetailFragment.ARG_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and replacing here would make a new one at position 0.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // A missing position extra reads as 0, the start of the video.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, VideoDetailFragment.newInstance(
                    intent.getStringExtra(VideoDetailFragment.ARG_VIDEO_ID), intent.getStringExtra(VideoDetailFragment.ARG_TITLE),
                    intent.getStringExtra(VideoDetailFragment.ARG_URL), intent.getIntExtra(VideoDetailFragment.ARG_POSITION, 0))).commit();
        }
    }

    @Override
    protected String getPageName() {
        return "detail";
    }

    @Override
    public void onBackPressed() {
        // The player leaves fullscreen first
        PlayerView playerView = PlayerViewManager.getInstance().getPlayerView(this);
        // When the player consumes back, the activity stays open.
        if (playerView != null && playerView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the player the manager holds for this activity.
        PlayerViewManager.getInstance().release(this);
        super.onDestroy();
    }
}
