/*
 * Two int settings, popup and screen, both zero when unset.
 */
package com.ly.taotoutiao.model.initsetting;

public class AdDisPlayEntity {

    public int popup;
    public int screen;
}
