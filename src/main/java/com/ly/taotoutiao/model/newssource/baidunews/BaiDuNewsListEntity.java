package com.ly.taotoutiao.model.newssource.baidunews;

import java.util.List;
import java.util.Map;

/**
 * Check baseResponse.code before items. The sample shows 400 with a schema message when a required
 * field is absent.
 */
public class BaiDuNewsListEntity {

    public class ResponseEntity{
        /**
         * msg : jsonschema validation failed: data.catIds is required
         * code : 400
         */

        public String msg;
        public int code;

    }
    public ResponseEntity baseResponse;

    /**
     * Raw maps, so entries are read by key rather than typed fields.
     */
    public List<Map<String, Object>> items;
}
