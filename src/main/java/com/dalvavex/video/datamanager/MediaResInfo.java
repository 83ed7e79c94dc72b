package com.dalvavex.video.datamanager;

import com.dalvavex.video.base.dataloader.BaseDataLoader;

import org.json.JSONObject;

/** An author (media) of the SDK host: who publishes videos, and whether the user follows them. */
public class MediaResInfo extends BaseDataLoader {
    public String mediaId;
    public String name;
    public String avatarUrl;
    public String description;
    /** 1 marks a verified author. */
    public int verifyType;
    public boolean followed;
    public int followerCount;

    /** From {id, name, avatar, description, verify_type, followed, follower_count}. */
    @Override
    public boolean parse(JSONObject obj) {
        if (obj == null) {
            return false;
        }
        mediaId = obj.optString("id");
        name = obj.optString("name");
        avatarUrl = obj.optString("avatar");
        description = obj.optString("description");
        verifyType = obj.optInt("verify_type");
        followed = obj.optInt("followed") == 1;
        followerCount = obj.optInt("follower_count");
        return true;
    }
}
