/*
 * Data of the cash-out home page: cash, company, the two getCash_vip fields and the list of goods
 * in the nested CashOutEntity. All outer values are read-only through getters. Within a good, only
 * day_surplus_cnt has a setter, so it is the one value of a good that can change after creation.
 */
package com.ly.taotoutiao.model.cashout;

import java.util.List;

/**
 * 提现首页
 */
public class CashMainEntity {
    private float cash;
    private String company;
    private int getCash_vip;
    private float getCash_vip_cash;
    private List<CashOutEntity> goods;

    public float getCash() {
        return cash;
    }

    public String getCompany() {
        return company;
    }

    public int getGetCash_vip() {
        return getCash_vip;
    }

    public float getGetCash_vip_cash() {
        return getCash_vip_cash;
    }

    public List<CashOutEntity> getGoods() {
        return goods;
    }

    /**
     * 提现商品
     */
    public static class CashOutEntity {
        private int id;
        private String good_name;
        private float price;
        private String type;
        private String company;
        private int day_limit_cnt;
        private int day_surplus_cnt;
        private int user_limit_cnt;

        /**
         * The three count fields are not parameters. They stay 0 unless filled otherwise, and of
         * those only day_surplus_cnt can be set afterwards.
         */
        public CashOutEntity(int id, String good_name, float price, String type, String company) {
            this.id = id;
            this.good_name = good_name;
            this.price = price;
            this.type = type;
            this.company = company;
        }

        public int getId() {
            return id;
        }

        public String getGood_name() {
            return good_name;
        }

        public float getPrice() {
            return price;
        }

        public String getType() {
            return type;
        }

        public int getDay_limit_cnt() {
            return day_limit_cnt;
        }

        public int getDay_surplus_cnt() {
            return day_surplus_cnt;
        }

        /**
         * There is no range check, e.g. setting 2 on a good that came with 3 makes
         * getDay_surplus_cnt report 2 from then on, and a negative value is stored as well.
         */
        public void setDay_surplus_cnt(int day_surplus_cnt) {
            this.day_surplus_cnt = day_surplus_cnt;
        }

        public int getUser_limit_cnt() {
            return user_limit_cnt;
        }
    }
}
