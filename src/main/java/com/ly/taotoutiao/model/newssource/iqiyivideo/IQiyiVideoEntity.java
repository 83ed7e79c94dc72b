/*
 * Video response with a String code and a list of item maps.
 */
package com.ly.taotoutiao.model.newssource.iqiyivideo;

import java.util.List;
import java.util.Map;

public class IQiyiVideoEntity {

    public String code;
    public List<Map<String, Object>> data;

}
