package com.dalvavex.video.sdk.listener;

/** What the app may do with the SDK's player. */
public abstract class PlayerControler {
    public abstract void play(String url, String videoId);

    public abstract void pause();

    public abstract void resume();

    public abstract void release();

    public abstract boolean isPlaying();
}
