/*
 * Marks a row as draggable; ItemTouchCallback calls these around a drag.
 */
package com.ly.taotoutiao.view.activity.channel.helper;

/**
 * 可拖动的列表项：开始拖动与放下时回调，用于改变外观
 */
public interface ItemTouchViewHolder {

    void onItemSelected();

    void onItemClear();
}
