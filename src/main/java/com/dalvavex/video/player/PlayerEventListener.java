/*
 * Callbacks that PlayerViewProxy invokes as its MediaPlayer moves through a playback. The
 * preparing, start, render and record callbacks have empty defaults, so an implementer must supply
 * only prepared, buffering, progress, size, error and completion.
 */
package com.dalvavex.video.player;

/** What PlayerViewProxy reports of a playback. */
public interface PlayerEventListener {
    default void onPreparing() {
    }

    void onPrepared();

    default void onStart() {
    }

    default void onRenderStart() {
    }

    default void onRenderingStart() {
    }

    void onBufferingStart();

    void onBufferingEnd();

    void onBufferingUpdate(long percent);

    void onProgress(int duration, int position);

    void onVideoSizeChanged(int width, int height);

    void onError(int what, long extra);

    void onCompletion();

    default void onRecordFinished() {
    }

    default void onRecordFailed() {
    }
}
