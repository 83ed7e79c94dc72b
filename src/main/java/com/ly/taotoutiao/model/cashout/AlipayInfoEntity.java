/*
 * Holds the Alipay account and real name behind plain getters and setters, so the same object can
 * be both read and edited.
 */
package com.ly.taotoutiao.model.cashout;

/**
 * 支付宝信息
 */
public class AlipayInfoEntity {
    private String account;
    private String real_name;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
}
