/*
 * Parses the videos array into VideoResInfo items, keeping those that parse, and reports success
 * only when one or more were kept.
 */
package com.dalvavex.video.video.bean;

import com.dalvavex.video.base.dataloader.BaseDataLoader;
import com.dalvavex.video.datamanager.VideoResInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A card of two recommended videos side by side in a video list. */
public class VideoPairInfo extends BaseDataLoader {
    public List<VideoResInfo> videos = new ArrayList<>();

    /** From {videos: [...]}. */
    @Override
    public boolean parse(JSONObject obj) {
        // A null object or missing array leaves the list empty, so parse returns false; no count
        // is enforced, so one video or more than two also pass.
        JSONArray array = obj == null ? null : obj.optJSONArray("videos");
        for (int i = 0; array != null && i < array.length(); i++) {
            VideoResInfo video = new VideoResInfo();
            if (video.parse(array.optJSONObject(i))) {
                videos.add(video);
            }
        }
        return !videos.isEmpty();
    }
}
