/*
 * One ranking row with total coins, total cash and nickname; its only constructor requires all
 * three values.
 */
package com.ly.taotoutiao.model.ranklist;

public class TudiEntity {


    public TudiEntity(int total_coin, float total_cash, String nick_name) {
        this.total_coin = total_coin;
        this.total_cash = total_cash;
        this.nick_name = nick_name;
    }

    public int total_coin;
    public float total_cash;
    public String nick_name;
}
