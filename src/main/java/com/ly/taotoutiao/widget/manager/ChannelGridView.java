/*
 * Measures the grid with a very large AT_MOST height, so it sizes to all its rows and leaves
 * scrolling to an outer container.
 */
package com.ly.taotoutiao.widget.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 栏目网格：在滚动布局中按全部内容的高度展开，不自己滚动
 */
public class ChannelGridView extends GridView {

    public ChannelGridView(Context context) {
        super(context);
    }

    public ChannelGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the value inside the size bits of a MeasureSpec, whose top two bits hold
        // the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
