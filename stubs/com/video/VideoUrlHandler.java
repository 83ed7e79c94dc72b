// Stand-in for com.video.VideoUrlHandler (not served by Maven Central; its source is not in the
// project). It hands the URLs of listed videos ahead to the vendor's play-URL service, which
// can't be reached here; the player plays the listed URL itself.
package com.video;

public class VideoUrlHandler {
    private static final VideoUrlHandler INSTANCE = new VideoUrlHandler();

    public static VideoUrlHandler getInstance() {
        return INSTANCE;
    }

    public void handle(String url) {
    }
}
