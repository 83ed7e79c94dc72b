package com.dalvavex.video.search.remind;

import com.dalvavex.video.base.network.HttpError;

import org.json.JSONArray;

/** The search suggestions for a word, or why there are none. */
public interface RemindListener {
    void onRemindSuccess(String word, JSONArray reminders);

    void onRemindError(String word, HttpError error);
}
