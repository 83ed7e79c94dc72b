/*
 * Login account data held as public Strings: openid and unionid, profile name, icon and gender,
 * real name, and the access and refresh tokens.
 */
package com.ly.taotoutiao.model.cashout;

public class WxEntity {
    public String openid; //	字符串(可能为数字编号)
    public String gender; //	性别
    public String iconurl; //	头像
    public String accesstoken;
    public String name; //	昵称（别名）
    public String real_name; //	姓名
    public String unionid; //	字符串(可能为数字编号)
    public String refreshtoken;
}
