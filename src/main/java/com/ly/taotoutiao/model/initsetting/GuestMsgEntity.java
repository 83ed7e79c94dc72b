/*
 * Tip and button texts, built either empty or with both values.
 */
package com.ly.taotoutiao.model.initsetting;

public class GuestMsgEntity {
    public String tip_text;
    public String button_text;

    /**
     * Leaves both fields null.
     */
    public GuestMsgEntity() {
    }

    public GuestMsgEntity(String tip_text, String button_text) {
        this.tip_text = tip_text;
        this.button_text = button_text;
    }
}
