/*
 * Holds a cash-out page's data: a balance, a list of CashOutGoodsEntity items, real-name fields
 * and two nested account blocks. Each field is read and written through a plain getter and setter
 * pair, with no checks or defaults.
 */
package com.ly.taotoutiao.model.cashout;

import java.util.List;

public class CashOutEntity {

    /**
     * A float, so amounts are kept in binary floating point and may not be exact to the cent.
     */
    private float balance;

    private List<CashOutGoodsEntity> goods;

    /**实名信息*/
    private String id_card;
    private String company;
    private int is_real_auth;
    /**支付宝信息*/
    private AlipayInfoEntity alipay_info;
    /**微信信息*/
    private WxInfoEntity wx_info;

    /**
     * Returns null until setWx_info is called, since nothing here initializes the field; the same
     * holds for alipay_info and goods.
     */
    public WxInfoEntity getWx_info() {
        return wx_info;
    }

    public void setWx_info(WxInfoEntity wx_info) {
        this.wx_info = wx_info;
    }

    public AlipayInfoEntity getAlipay_info() {
        return alipay_info;
    }

    public void setAlipay_info(AlipayInfoEntity alipay_info) {
        this.alipay_info = alipay_info;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getIs_real_auth() {
        return is_real_auth;
    }

    public void setIs_real_auth(int is_real_auth) {
        this.is_real_auth = is_real_auth;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public List<CashOutGoodsEntity> getGoods() {
        return goods;
    }

    public void setGoods(List<CashOutGoodsEntity> goods) {
        this.goods = goods;
    }
}
