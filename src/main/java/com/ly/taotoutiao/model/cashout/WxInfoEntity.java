/*
 * WeChat account data for cash-out: id, name, icon and real name. Each field has a getter and a
 * setter, so the object can be filled or changed one field at a time, and any of them may stay
 * null.
 */
package com.ly.taotoutiao.model.cashout;

/**
 * 微信信息
 */
public class WxInfoEntity {
    private String wx_id;
    private String wx_name;
    private String wx_icon;
    private String real_name;

    public String getWx_id() {
        return wx_id;
    }

    public void setWx_id(String wx_id) {
        this.wx_id = wx_id;
    }

    public String getWx_name() {
        return wx_name;
    }

    public void setWx_name(String wx_name) {
        this.wx_name = wx_name;
    }

    public String getWx_icon() {
        return wx_icon;
    }

    public void setWx_icon(String wx_icon) {
        this.wx_icon = wx_icon;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
}
