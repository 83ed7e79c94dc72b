/*
 * Holds the changed video in a final field, so subscribers read the same entity that was passed
 * when the event was posted.
 */
package com.ly.taotoutiao.event;

import com.ly.taotoutiao.model.smallvideo.VideoEntity;

/**
 * 小视频收藏状态改变的EventBus事件。
 */
public class VideoCollectEvent {
    private final VideoEntity video;

    public VideoCollectEvent(VideoEntity video) {
        this.video = video;
    }

    public VideoEntity getVideo() {
        return video;
    }
}
