/*
 * A video channel grid that adds nothing to ChannelGridView, so it also expands to its full
 * content height inside a scrolling parent.
 */
package com.ly.taotoutiao.widget.managervideo;

import android.content.Context;
import android.util.AttributeSet;

import com.ly.taotoutiao.widget.manager.ChannelGridView;

/**
 * 视频栏目网格，与新闻栏目网格相同
 */
public class ChannelVideoGridView extends ChannelGridView {

    public ChannelVideoGridView(Context context) {
        super(context);
    }

    public ChannelVideoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
