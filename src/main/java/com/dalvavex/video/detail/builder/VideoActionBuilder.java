/*
 * Collects a video and where it was opened from through chained setters, then build() packs them
 * into an immutable VideoAction.
 */
package com.dalvavex.video.detail.builder;

import com.dalvavex.video.datamanager.VideoResInfo;

/** What opening a video takes: the video, and where it was opened from. */
public class VideoActionBuilder {
    private VideoResInfo video;
    private String from;

    public static class VideoAction {
        public final VideoResInfo video;
        public final String from;

        VideoAction(VideoResInfo video, String from) {
            this.video = video;
            this.from = from;
        }
    }

    public VideoActionBuilder setVideo(VideoResInfo video) {
        this.video = video;
        return this;
    }

    public VideoActionBuilder setFrom(String from) {
        this.from = from;
        return this;
    }

    /**
     * Nothing is required: an unset video or origin is passed on as null, and each build makes a
     * new action.
     */
    public VideoAction build() {
        return new VideoAction(video, from);
    }
}
