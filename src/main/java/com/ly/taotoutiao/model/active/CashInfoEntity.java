package com.ly.taotoutiao.model.active;

/**
 * Plain holder with public fields; unset strings stay null, and money and num stay 0.
 */
public class CashInfoEntity {
    public String mobile; //	zfb手机号
    public String real_name; //	zfb真实名字
    public float money;  //	提冲金额
    public int num;  //	提冲次数
    public String openid;  //	zfb真实openid标识
    public String name; //	zfb别名
    public String iconurl;  //	zfb头像url
}
