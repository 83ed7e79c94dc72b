// Stand-in for com.videocache.VideoPreloader (not served by Maven Central; its source is not in
// the project). The real one fills the cache of a local video proxy; the player here reads the
// source URL with no such proxy, so a preloaded copy would have no reader and nothing is fetched.
package com.videocache;

public class VideoPreloader {
    private static final VideoPreloader INSTANCE = new VideoPreloader();

    public static VideoPreloader getInstance() {
        return INSTANCE;
    }

    public void preload(String url) {
    }
}
