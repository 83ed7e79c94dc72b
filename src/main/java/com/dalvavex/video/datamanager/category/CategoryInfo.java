package com.dalvavex.video.datamanager.category;

import com.dalvavex.video.sdk.CategoryInfoBase;

import org.json.JSONObject;

/** A category of the SDK host's channel list. */
public class CategoryInfo extends CategoryInfoBase {
    public int type;
    public String style;
    public String badgeKey;

    /** From one item of the channel list: id, name, and the optional type and style. */
    public static CategoryInfo parse(JSONObject json) {
        CategoryInfo info = new CategoryInfo();
        info.mId = json.optInt("id");
        info.name = json.optString("name");
        info.type = json.optInt("type", 1);
        info.style = json.optString("style", null);
        info.badgeKey = "category_" + info.mId;
        return info;
    }
}
