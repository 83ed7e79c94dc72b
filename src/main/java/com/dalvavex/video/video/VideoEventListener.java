package com.dalvavex.video.video;

import com.dalvavex.video.datamanager.VideoResInfo;

/** Told by a video list when one of its videos can no longer be played. */
public interface VideoEventListener {
    void onVideoLost(VideoResInfo video);
}
