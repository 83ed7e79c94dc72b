package com.dalvavex.video.player;

import com.dalvavex.video.cache.CacheManager;

import tv.danmaku.ijk.media.PlayerViewManager;

/** Clears the SDK's players and caches: before a fresh start, and when its home is left. */
public class SdkCleanup {
    public static void prepare() {
        CacheManager.clear();
    }

    public static void cleanup() {
        PlayerViewManager.getInstance().releaseAll();
        CacheManager.clear();
    }
}
