/*
 * Novel page settings: a switch flag held as a String, and a link.
 */
package com.ly.taotoutiao.model.initsetting;

public class NovelSettingInfoEntity {
    public String switch_flag;  //	是否显示小说界面
    public String url;  //链接
}
