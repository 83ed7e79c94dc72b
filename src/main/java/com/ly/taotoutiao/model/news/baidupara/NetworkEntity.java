package com.ly.taotoutiao.model.news.baidupara;

/**
 * connectionType defaults to 0, which is not a listed value, so send 1 for unknown. operatorType 0
 * already means "other".
 */
public class NetworkEntity {


    /**
     * 联网类型
     * 1: 未知
     * 2：2G
     * 3：3G
     * 4：4G
     * 5：5G
     * 6：联网状态（但未知是WiFi还是移动联网）
     * 7：WiFi联网
     * 8：2.5G
     * 9：2.75G
     * 10：3.5G
     * 11：3.75G
     * 12：3.9G
     */
    public int connectionType;
    /**
     * 运营商
     * 0，其他
     * 1，中国移动
     * 2，中国联通
     * 3，中国电信
     * 4：上海电信
     * 5：上海联通
     * 6：上海铁通
     */
    public int operatorType;
    /**
     * IPV4地址
     */
    public String ipv4;

}
