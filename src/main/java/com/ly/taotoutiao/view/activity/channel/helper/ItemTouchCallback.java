/*
 * Drives drag reordering of a RecyclerView through ItemTouchHelper. For each row it decides
 * whether dragging is allowed and in which directions. It forwards each move to the adapter and
 * tells rows when a drag starts and ends.
 */
package com.ly.taotoutiao.view.activity.channel.helper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 拖动排序：只有实现ItemTouchViewHolder的项可以拖动（由适配器调用startDrag开始），
 * 移动交给实现ItemTouchAdapter的适配器处理；不支持滑动删除
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Rows that do not implement ItemTouchViewHolder get no flags and cannot be moved.
        if (!(viewHolder instanceof ItemTouchViewHolder)) {
            return makeMovementFlags(0, 0);
        }
        // A grid drags in all four directions. Any other layout manager, even a horizontal list,
        // drags only up and down.
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Swipe flags are zero, so onSwiped is never reached.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // 只能移动到同类（可拖动）的项上
        if (!(target instanceof ItemTouchViewHolder)) {
            return false;
        }
        if (recyclerView.getAdapter() instanceof ItemTouchAdapter) {
            ((ItemTouchAdapter) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only a non-idle state marks the start of a drag. The end of the drag is reported through
        // clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemClear();
        }
    }
}
