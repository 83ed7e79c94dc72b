package com.dalvavex.video.video.adapter;

import android.view.View;

import com.dalvavex.video.datamanager.VideoResInfo;

/** A list that plays its videos inline: which row plays, and pausing or forgetting it. */
public interface VideoPlaybackHost {
    VideoResInfo getPlayingVideo();

    View getPlayingView();

    void pausePlaying();

    void resetPositions();

    int getPlayingPosition();

    int getFocusPosition();
}
