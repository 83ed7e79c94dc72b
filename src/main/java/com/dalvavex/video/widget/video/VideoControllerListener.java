package com.dalvavex.video.widget.video;

import com.dalvavex.video.datamanager.VideoResInfo;

/** How a row's inline video goes, for the list it sits in. */
public interface VideoControllerListener {
    void onPlayStart(VideoResInfo info, int position);

    /** The row's next video is ready; it starts next. */
    void onDataPrepared(int position);

    void onPause();

    /** The player's state, one of PlayerView's STATE_ values. */
    void onStateChanged(int state);

    /** The video to go on with when this one ends, or null. */
    VideoResInfo onRequestNext(VideoController.VideoSourceRequest pendingRequest);

    boolean isAutoPlayNext();

    void onFinish();

    void onProgress(int progress, int duration);

    void onVideoLost(VideoResInfo video);

    /** A tap on the row's finished video, away from its replay button. */
    void onClickBlank();
}
