/*
 * Parses the medias array into MediaResInfo items, keeping only those whose own parse succeeds.
 */
package com.dalvavex.video.video.bean;

import com.dalvavex.video.base.dataloader.BaseDataLoader;
import com.dalvavex.video.datamanager.MediaResInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A card of recommended authors in a video list. */
public class MediaGroupInfo extends BaseDataLoader {
    public List<MediaResInfo> medias = new ArrayList<>();

    /** From {medias: [...]}. */
    @Override
    public boolean parse(JSONObject obj) {
        JSONArray array = obj == null ? null : obj.optJSONArray("medias");
        for (int i = 0; array != null && i < array.length(); i++) {
            MediaResInfo media = new MediaResInfo();
            if (media.parse(array.optJSONObject(i))) {
                medias.add(media);
            }
        }
        // Succeeds only with one or more authors kept; a null object, a missing array or entries
        // that all fail give false. Each call appends to the same list.
        return !medias.isEmpty();
    }
}
