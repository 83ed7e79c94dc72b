package com.dalvavex.video.playlist;

import com.dalvavex.video.datamanager.VideoResInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The videos of the lists, in list order, and which of them were played and from where; the next
 * video to play is the first one after a video that has not been played.
 */
public class VideoCacheManager {
    private static VideoCacheManager instance;

    private final List<VideoResInfo> videos = new ArrayList<>();
    private final Map<String, String> played = new HashMap<>();

    public static synchronized VideoCacheManager getInstance() {
        if (instance == null) {
            instance = new VideoCacheManager();
        }
        return instance;
    }

    /** A list's videos, in its order; one already kept is replaced. */
    public synchronized void put(List<VideoResInfo> list) {
        for (VideoResInfo video : list) {
            VideoResInfo kept = get(video.videoId);
            if (kept != null) {
                videos.set(videos.indexOf(kept), video);
            } else {
                videos.add(video);
            }
        }
    }

    public synchronized void record(String videoId, String source) {
        played.put(videoId, source);
    }

    public synchronized VideoResInfo get(String videoId) {
        for (VideoResInfo video : videos) {
            if (video.videoId.equals(videoId)) {
                return video;
            }
        }
        return null;
    }

    public synchronized VideoResInfo getNext(String videoId) {
        int index = videos.indexOf(get(videoId));
        for (int i = index + 1; index >= 0 && i < videos.size(); i++) {
            if (!played.containsKey(videos.get(i).videoId)) {
                return videos.get(i);
            }
        }
        return null;
    }
}
