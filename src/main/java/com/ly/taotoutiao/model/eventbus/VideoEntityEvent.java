/*
 * Event that pairs a Video item with its list position; the constructor sets both and leaves them
 * public.
 */
package com.ly.taotoutiao.model.eventbus;

import com.ly.taotoutiao.model.videos.Video;

public class VideoEntityEvent {

    public int position;
    public Video videoEntity;

    public VideoEntityEvent(int position, Video videoEntity) {
        this.position = position;
        this.videoEntity = videoEntity;
    }

}
