/*
 * Main and vice title texts for an invite message.
 */
package com.ly.taotoutiao.model.initsetting;

public class InviteMsgEntity {
    public String main_title;
    public String vice_title;

    /**
     * The only constructor; there is no empty form.
     */
    public InviteMsgEntity(String main_title, String vice_title) {
        this.main_title = main_title;
        this.vice_title = vice_title;
    }
}
