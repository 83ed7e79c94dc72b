package com.ly.taotoutiao.model.news.baidupara;

import java.util.List;

/**
 * All ints default to 0, which is outside every listed code (listScene 1–4, contentType 1–3), so
 * set them explicitly. A null catIds gives a 400 "data.catIds is required".
 */
public class ContentParamsEntity {


    /**
     * 列表渲染场景可能证书：
     * 1：平板首屏；
     * 2：平板底部；
     * 3：手机首屏；
     * 4：手机底部；
     */
    public int listScene;
    /**
     * 内容类型
     * 1: 信息流
     * 2: 视频流
     * 3: 小视频流
     */
    public int contentType;
    /**
     * 品类id列表，取值参考品类字典表
     */
    public List<Integer> catIds;
    /**
     * 请求的页码
     */
    public int pageIndex;
    /**
     * 每页数据条数
     */
    public int pageSize;

}
