/*
 * Parses a JSON object's words array into selectable word items, all of them unselected at first.
 */
package com.dalvavex.video.datamanager.hotword;

import com.dalvavex.video.base.dataloader.BaseDataLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The interest card of a video list: words the user may pick. */
public class HotWordInfo extends BaseDataLoader {
    /**
     * Items are appended, so parsing the same instance twice also keeps the earlier words.
     */
    public List<HotWordItem> words = new ArrayList<>();

    public static class HotWordItem {
        public String word;
        public boolean selected;
    }

    /** From {words: ["...", ...]}. */
    @Override
    public boolean parse(JSONObject obj) {
        JSONArray array = obj == null ? null : obj.optJSONArray("words");
        for (int i = 0; array != null && i < array.length(); i++) {
            HotWordItem item = new HotWordItem();
            item.word = array.optString(i);
            words.add(item);
        }
        // A null object, a missing array or an empty array all yield false.
        return !words.isEmpty();
    }
}
