/*
 * Builds a list of dislike reasons from a JSON array, each reason holding an id, a text and a
 * numeric type.
 */
package com.dalvavex.video.datamanager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The reasons a user may give for not wanting an item. */
public class DislikeReasonArray extends ArrayList<DislikeReasonArray.DislikeReason> {

    public static class DislikeReason {
        public String id;
        public String text;
        public int type;

        public DislikeReason(String id, String text, int type) {
            this.id = id;
            this.text = text;
            this.type = type;
        }
    }

    /** From a host answer's reasons: [{id, text, type}, ...]. */
    public static DislikeReasonArray parse(JSONArray json) {
        DislikeReasonArray reasons = new DislikeReasonArray();
        // A null array gives an empty list rather than null; the check sits in the loop condition.
        for (int i = 0; json != null && i < json.length(); i++) {
            JSONObject item = json.optJSONObject(i);
            // Entries that aren't objects are skipped; missing fields fall back to optString's
            // empty string and optInt's 0.
            if (item != null) {
                reasons.add(new DislikeReason(item.optString("id"), item.optString("text"), item.optInt("type")));
            }
        }
        return reasons;
    }
}
