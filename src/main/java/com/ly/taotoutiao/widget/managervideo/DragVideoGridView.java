/*
 * A video channel grid with the same long-press drag reordering as DragGridView, offering only the
 * two shorter constructors.
 */
package com.ly.taotoutiao.widget.managervideo;

import android.content.Context;
import android.util.AttributeSet;

import com.ly.taotoutiao.widget.manager.DragGridView;

/**
 * 可拖动排序的视频栏目网格，与新闻栏目网格相同
 */
public class DragVideoGridView extends DragGridView {

    public DragVideoGridView(Context context) {
        super(context);
    }

    public DragVideoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
