/*
 * Video list response: baseResponse carries msg and code, such as 400 when a required field is
 * absent, and items keeps each video as a raw map.
 */
package com.ly.taotoutiao.model.newssource.baiduvideos;

import java.util.List;
import java.util.Map;

public class BaiDuVideoListEntity {


    /**
     * msg : data.contentParams is required
     * code : 400
     */

    public class ResponseEntity{
        public String msg;
        public int code;

    }

    public ResponseEntity baseResponse;

    public List<Map<String, Object>> items;

}
