/*
 * Reorders grid items by long press and drag. A long press on any item but the first, with an
 * adapter that implements ItemTouchAdapter, records its position. While a drag is active, each
 * move onto another item except the first calls onItemMove and follows the item to its new place.
 * Lifting or cancelling ends the drag.
 */
package com.ly.taotoutiao.widget.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.ly.taotoutiao.view.activity.channel.helper.ItemTouchAdapter;

/**
 * 可拖动排序的栏目网格：长按一项后拖动，经过的位置与它交换（由实现 ItemTouchAdapter 的适配器完成）。
 * 第一项固定，不能拖动，也不能被换走。
 */
public class DragGridView extends ChannelGridView {
    /** 正在拖动的位置，未拖动时为 INVALID_POSITION */
    private int dragPosition = INVALID_POSITION;

    public DragGridView(Context context) {
        super(context);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press unhandled, so position 0 and other
                // adapters never start a drag.
                if (position == 0 || !(getAdapter() instanceof ItemTouchAdapter)) {
                    return false;
                }
                dragPosition = position;
                view.setSelected(true);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != INVALID_POSITION && position != 0 && position != dragPosition) {
                    ((ItemTouchAdapter) getAdapter()).onItemMove(dragPosition, position);
                    // Example: dragging from 3 over 5 calls onItemMove(3, 5), and the drag then
                    // continues from 5.
                    dragPosition = position;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                // The parent still receives the up or cancel event so it can finish its own touch
                // handling.
                super.onTouchEvent(ev);
                return true;
        }
        return true;
    }
}
