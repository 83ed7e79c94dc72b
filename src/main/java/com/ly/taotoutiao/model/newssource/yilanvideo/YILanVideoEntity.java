/*
 * Response with a code, message and log id, and its data as untyped String-to-Object maps.
 */
package com.ly.taotoutiao.model.newssource.yilanvideo;

import java.util.List;
import java.util.Map;

public class YILanVideoEntity {
    public int retcode;
    public String retmsg;
    public String logid;
    public List<Map<String,Object>> data;
}
