/*
 * Response with code and msg plus data items as raw maps; the sample failure returns empty data.
 */
package com.ly.taotoutiao.model.newssource.fwnews;

import java.util.List;
import java.util.Map;

public class FWNewsListEntity {

    /**
     * code : 24001
     * msg : 登陆失败
     * data : []
     */

    public int code;
    public String msg;
    public List<Map<String, Object>> data;

}
