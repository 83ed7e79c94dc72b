/*
 * Callbacks for one video's playback, each given the Context, the video's id and its URL;
 * OnFullScreen also carries whether the player is now fullscreen.
 */
package com.dalvavex.video.sdk.listener;

import android.content.Context;

/** Hears of the SDK player's course for a video. */
public interface VideoPlayListener {
    void OnStart(Context context, String videoId, String url);

    void OnPause(Context context, String videoId, String url);

    void OnResume(Context context, String videoId, String url);

    void OnFullScreen(Context context, String videoId, boolean fullScreen, String url);

    void OnPlayFinish(Context context, String videoId, String url);

    void OnPlayExit(Context context, String videoId, String url);
}
