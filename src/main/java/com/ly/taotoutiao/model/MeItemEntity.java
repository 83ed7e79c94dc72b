/*
 * Describes one item: type, title, icon, tip and an int red-point value.
 */
package com.ly.taotoutiao.model;

public class MeItemEntity {
    public int itemType;
    public int hasRedPoint;
    public String itemTitle;
    public String itemIcon;
    public String itemTip;
}
