package com.dalvavex.video.video;

import tv.danmaku.ijk.media.PlayerViewManager;

/** Releases what the video lists hold: their players. */
public class VideoListHelper {
    public static void release() {
        PlayerViewManager.getInstance().releaseAll();
    }
}
