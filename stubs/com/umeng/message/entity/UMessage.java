// Stand-in for the Umeng push SDK (com.umeng.message.entity, not usable here; see PushAgent).
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {
    public String custom;

    /** Reads a push message: {"body": {"custom": .., ..}, ..}. */
    public UMessage(JSONObject json) throws JSONException {
        custom = json.getJSONObject("body").optString("custom");
    }
}
