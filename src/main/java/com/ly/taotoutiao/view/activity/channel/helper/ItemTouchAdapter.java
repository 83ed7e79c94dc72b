/*
 * Lets a drag helper tell a list adapter to move one item.
 */
package com.ly.taotoutiao.view.activity.channel.helper;

/**
 * 可拖动排序的列表适配器：拖动到新位置时回调
 */
public interface ItemTouchAdapter {

    void onItemMove(int fromPosition, int toPosition);
}
