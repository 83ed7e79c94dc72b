/*
 * News list response: ret and message report status, and the sample failure has ret 1 with error
 * text; has_more and data carry the items as maps.
 */
package com.ly.taotoutiao.model.newssource.todaynews;

import java.util.List;
import java.util.Map;

public class TodayNewsListEntity {


    /**
     * message : error
     * data : {"description":"achannel个数最多一个"}
     * req_id : 2c73430b-c2ba-4416-8716-3e4723fd3f96
     * ret : 1
     */

    public String message;
    public String req_id;
    public int ret;

    public boolean has_more;
    public String msg;
    public List<Map<String, Object>> data;

}
