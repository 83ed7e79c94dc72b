package com.dalvavex.video.player;

import android.content.Context;

import com.dalvavex.video.VideoSdk;
import com.dalvavex.video.sdk.listener.VideoPlayListener;

import tv.danmaku.ijk.media.PlayerView;

/** Tells the app's play listener (VideoOption.playCtrlListener) how a PlayerView's video goes. */
public class PlayCtrlForwarder implements PlayerView.ViewStateListener {
    private final Context context;
    private final String url;

    public PlayCtrlForwarder(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    private VideoPlayListener listener() {
        return VideoSdk.getInstance().getPlayCtrlListener();
    }

    @Override
    public void onVideoStart(String videoId) {
        if (listener() != null) listener().OnStart(context, videoId, url);
    }

    @Override
    public void onVideoStart(String videoId, boolean isFullscreen) {
        if (listener() != null) listener().OnFullScreen(context, videoId, isFullscreen, url);
    }

    @Override
    public void onVideoPause(String videoId) {
        if (listener() != null) listener().OnPause(context, videoId, url);
    }

    @Override
    public void onVideoResume(String videoId) {
        if (listener() != null) listener().OnResume(context, videoId, url);
    }

    @Override
    public void onVideoEnd(String videoId) {
        if (listener() != null) listener().OnPlayFinish(context, videoId, url);
    }

    @Override
    public void onVideoReset(String videoId) {
        if (listener() != null) listener().OnPlayExit(context, videoId, url);
    }
}
