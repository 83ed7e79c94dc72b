/*
 * Holds an account's mobile number and a nested weixin record with real name, auth flag and
 * nickname.
 */
package com.ly.taotoutiao.model.user;

public class AccountManagerEntity {

    public WChatEntity weixin;
    public String mobile;// 手机号

    public static class WChatEntity {

        public String real_name;// 微信认证真实姓名
        public int is_auth;  // 是否授权了微信
        public String nick;// 微信昵称
    }
}
