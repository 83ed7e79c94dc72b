package com.dalvavex.video.datamanager;

import com.dalvavex.video.base.dataloader.BaseDataLoader;

import org.json.JSONObject;

/** A subject (topic) card in a video list: its cover, title and the link of its page. */
public class SubjectVideoResInfo extends BaseDataLoader {
    public String subjectId;
    public String title;
    public String description;
    public String coverUrl;
    public String link;
    public String timelineId;
    public int listPosition;

    @Override
    public boolean parse(JSONObject obj) {
        if (obj == null) {
            return false;
        }
        subjectId = obj.optString("id");
        title = obj.optString("title");
        description = obj.optString("description");
        coverUrl = obj.optString("cover");
        link = obj.optString("link");
        timelineId = obj.optString("timeline_id");
        return subjectId.length() > 0;
    }
}
