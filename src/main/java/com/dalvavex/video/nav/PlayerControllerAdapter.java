/*
 * Adapts the SDK's abstract player controls to the PlayerView given at construction. Each of play,
 * pause, resume, release and isPlaying makes one call on that view and returns its result, and the
 * adapter keeps no playback state of its own.
 */
package com.dalvavex.video.nav;

import com.dalvavex.video.sdk.listener.PlayerControler;

import tv.danmaku.ijk.media.PlayerView;

/** The app's player controls over a PlayerView. */
public class PlayerControllerAdapter extends PlayerControler {
    private final PlayerView playerView;

    public PlayerControllerAdapter(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void play(String url, String videoId) {
        playerView.playVideoById(url, videoId);
    }

    @Override
    public void pause() {
        playerView.pausePlayback();
    }

    @Override
    public void resume() {
        playerView.resumePlayback();
    }

    @Override
    public void release() {
        playerView.release();
    }

    @Override
    public boolean isPlaying() {
        return playerView.isPlaying();
    }
}
