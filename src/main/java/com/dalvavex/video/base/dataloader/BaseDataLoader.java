package com.dalvavex.video.base.dataloader;

import org.json.JSONObject;

/** An item the SDK fills from one JSON object of a host answer. */
public abstract class BaseDataLoader {
    /** Set once the item has been shown in a list. */
    public boolean watched;

    /** Reads the item's fields from the object; false when it can't be used. */
    public abstract boolean parse(JSONObject obj);
}
