package com.ly.taotoutiao.model.cashout;

public class WxAccountEntity {
    public String real_name; //	姓名
    public String wx_name; //	微信别名
    public String wx_icon; //	头像
    /**
     * wx_id is an int here, but a String in WxCashMainEntity.WxInfoEntity.
     */
    public int wx_id; //	是否绑定
}
