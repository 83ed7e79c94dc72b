/*
 * Two int settings, popup and play, both zero when unset.
 */
package com.ly.taotoutiao.model.initsetting;

public class SmallVideoAdSetting {
    public int popup;
    public int play;
}
