/*
 * One withdrawal good: price, notes, mark text, status flags and the task standards in
 * taskStandard. Only good_name, button_status and checked can be changed after creation; every
 * other field is read through its getter alone.
 */
package com.ly.taotoutiao.model.cashout;

import java.util.List;

/**
 * 提现商品
 */
public class CashOutGoodsEntity {
    private int id;
    private String good_name;
    private float price;
    private String notes;
    private String show_mark_text;
    private int button_status;
    private int need_real_auth;
    private int quick_cash_flag;
    private List<TaskStandardEntity> taskStandard;
    /**
     * A plain boolean, so it is false on any new object until setChecked is called.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public float getPrice() {
        return price;
    }

    public String getNotes() {
        return notes;
    }

    public String getShow_mark_text() {
        return show_mark_text;
    }

    public int getButton_status() {
        return button_status;
    }

    /**
     * button_status is a plain int with no range check, so any value set here is returned
     * unchanged.
     */
    public void setButton_status(int button_status) {
        this.button_status = button_status;
    }

    public int getNeed_real_auth() {
        return need_real_auth;
    }

    public int getQuick_cash_flag() {
        return quick_cash_flag;
    }

    public List<TaskStandardEntity> getTaskStandard() {
        return taskStandard;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
