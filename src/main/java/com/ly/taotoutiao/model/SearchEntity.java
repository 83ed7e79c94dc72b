package com.ly.taotoutiao.model;

import java.util.List;

/**
 * Answer of the hot words API; code 0 is success.
 */
public class SearchEntity {
    private int code;
    private List<HotWordEntity> data;

    public int getCode() {
        return code;
    }

    public List<HotWordEntity> getData() {
        return data;
    }
}
