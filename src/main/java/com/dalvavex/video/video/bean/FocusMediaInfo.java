package com.dalvavex.video.video.bean;

import com.dalvavex.video.datamanager.MediaResInfo;
import com.dalvavex.video.datamanager.VideoResInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** An author card of a video list: the author and two of their videos. */
public class FocusMediaInfo extends MediaResInfo {
    public List<VideoResInfo> videos = new ArrayList<>();

    /** The author's fields, and {videos: [...]}. */
    @Override
    public boolean parse(JSONObject obj) {
        if (!super.parse(obj)) {
            return false;
        }
        JSONArray array = obj.optJSONArray("videos");
        for (int i = 0; array != null && i < array.length(); i++) {
            VideoResInfo video = new VideoResInfo();
            if (video.parse(array.optJSONObject(i))) {
                videos.add(video);
            }
        }
        return true;
    }
}
