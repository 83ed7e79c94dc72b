package com.dalvavex.video.video.bean;

import com.dalvavex.video.base.dataloader.BaseDataLoader;

import org.json.JSONObject;

/** The "seen up to here" row of a video list: when the list was last refreshed. */
public class RefreshTimeInfo extends BaseDataLoader {
    /** In seconds since the epoch. */
    public long refreshTime;

    @Override
    public boolean parse(JSONObject obj) {
        refreshTime = obj == null ? 0 : obj.optLong("refresh_time");
        return refreshTime > 0;
    }
}
