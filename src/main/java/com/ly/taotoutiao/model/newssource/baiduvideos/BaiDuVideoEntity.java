/*
 * One video item with id, title, detail URL, update time, category, thumbnail URL, duration, play
 * count and showDc. Its catInfo uses an inner class whose id is an int, while the news item's
 * category id is a String.
 */
package com.ly.taotoutiao.model.newssource.baiduvideos;

public class BaiDuVideoEntity {


    /**
     *视频id
     */
    public String id;
    /**
     *视频标题
     */
    public String title;
    /**
     *视频详情页的url
     */
    public String detailUrl;
    /**
     *视频更新时间
     */
    public String updateTime;
    public class CatInfoEntity{
        /**
         * 品类id
         */
        public int id;
        /**
         * 品类名
         */
        public String name;

    }
    public CatInfoEntity catInfo;
    /**
     * 视频封面小图的URL
     */
    public String thumbUrl;
    /**
     * 视频时长多久
     */
    public int duration;
    /**
     * 视频播放量
     */
    public int playCounts;
    /**
     * 信息来源
     */
    public String showDc;

}
