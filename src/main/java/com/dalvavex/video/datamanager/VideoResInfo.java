package com.dalvavex.video.datamanager;

import com.dalvavex.video.base.dataloader.BaseDataLoader;

import org.json.JSONObject;

/**
 * A video of the SDK host's lists, as the host sends it: id, title, cover, duration in seconds,
 * play url, its author and the list it came from.
 */
public class VideoResInfo extends BaseDataLoader {
    public String videoId;
    public String title;
    public String coverUrl;
    public int duration;
    public String playUrl;
    /** 200000 marks a video taken offline. */
    public int status;
    public String source;
    public String timelineId;
    public String themeId;
    public String insertId;
    public int listPosition;
    public boolean isNew;
    public MediaResInfo media;
    public DislikeReasonArray dislikeReasons;

    /** An item without an id or an author can't be shown. */
    @Override
    public boolean parse(JSONObject obj) {
        if (obj == null) {
            return false;
        }
        videoId = obj.optString("id");
        title = obj.optString("title");
        coverUrl = obj.optString("cover");
        duration = obj.optInt("duration");
        playUrl = obj.optString("url");
        status = obj.optInt("status");
        source = obj.optString("source");
        timelineId = obj.optString("timeline_id");
        themeId = obj.optString("theme_id");
        insertId = obj.optString("insert_id");
        isNew = true;
        media = new MediaResInfo();
        dislikeReasons = DislikeReasonArray.parse(obj.optJSONArray("dislike_reasons"));
        return videoId.length() > 0 && media.parse(obj.optJSONObject("media"));
    }
}
