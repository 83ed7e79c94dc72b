package com.ly.taotoutiao.view.activity.channel.helper;

/**
 * 支持拖动排序的列表适配器
 */
public interface ItemTouchAdapter {
    void onItemMove(int fromPosition, int toPosition);
}
