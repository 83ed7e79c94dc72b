/*
 * Forwards a PlayerView's view-state callbacks to the play listener held by VideoSdk, adding the
 * stored context and the view's current url to each one. The listener is looked up again on every
 * callback, so one that is set or cleared after construction takes effect. A null listener turns
 * the callback into a no-op.
 */
package com.dalvavex.video.player;

import android.content.Context;

import com.dalvavex.video.VideoSdk;
import com.dalvavex.video.sdk.listener.VideoPlayListener;

import tv.danmaku.ijk.media.PlayerView;

/** Tells the app's play listener (VideoOption.playCtrlListener) how a PlayerView's video goes. */
public class PlayCtrlForwarder implements PlayerView.ViewStateListener {
    private final Context context;
    private final PlayerView playerView;

    public PlayCtrlForwarder(Context context, PlayerView playerView) {
        this.context = context;
        this.playerView = playerView;
    }

    /**
     * The listener is not cached. Each callback calls this twice, once for the null check and once
     * to make the call.
     */
    private VideoPlayListener listener() {
        return VideoSdk.getInstance().getPlayCtrlListener();
    }

    @Override
    public void onVideoStart(String videoId) {
        if (listener() != null) listener().OnStart(context, videoId, playerView.getUrl());
    }

    @Override
    public void onVideoStart(String videoId, boolean isFullscreen) {
        // The two-argument start callback reports a fullscreen change, not a start. It maps to
        // OnFullScreen and passes the flag through.
        if (listener() != null) listener().OnFullScreen(context, videoId, isFullscreen, playerView.getUrl());
    }

    @Override
    public void onVideoPause(String videoId) {
        if (listener() != null) listener().OnPause(context, videoId, playerView.getUrl());
    }

    @Override
    public void onVideoResume(String videoId) {
        if (listener() != null) listener().OnResume(context, videoId, playerView.getUrl());
    }

    @Override
    public void onVideoEnd(String videoId) {
        if (listener() != null) listener().OnPlayFinish(context, videoId, playerView.getUrl());
    }

    @Override
    public void onVideoReset(String videoId) {
        if (listener() != null) listener().OnPlayExit(context, videoId, playerView.getUrl());
    }
}
