/*
 * Floating icon settings: an activity flag, an image, a redirect type, url and channel, and a list
 * of icon positions.
 */
package com.ly.taotoutiao.model.huodong;

import java.util.ArrayList;

public class FloatIconEntity {
    public int is_activity;
    public String image_url;
    public int redirect_type;
    public String redirect_url;
    public int redirect_channel;
    public ArrayList<Integer> icon_pos;
}
