/*
 * Spots a tap without taking the touch from the children: dispatchTouchEvent notes where the
 * finger went down and, when it lifts less than the touch slop away on both axes, calls the
 * listener before the event goes on to the children as usual.
 */
package com.ly.taotoutiao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that reports a tap anywhere on it, its children included, to an
 * OnMyClickListener, while the children still get their touches.
 */
public class MyRelativeLayout extends RelativeLayout {

    public interface OnMyClickListener {
        void onMyClick(View v);
    }

    private OnMyClickListener onMyClickListener;
    private float downX;
    private float downY;
    private final int touchSlop;

    public MyRelativeLayout(Context context) {
        this(context, null);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // With a slop of 24 px, down at (100, 100) and up at (110, 130): x moved 10 but y
                // moved 30, so no tap is reported.
                if (onMyClickListener != null && Math.abs(ev.getX() - downX) < touchSlop
                        && Math.abs(ev.getY() - downY) < touchSlop) {
                    onMyClickListener.onMyClick(this);
                }
                break;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // Claiming the down when a listener is set keeps the later move and up events coming here
        // even if no child takes them.
        return handled || (ev.getAction() == MotionEvent.ACTION_DOWN && onMyClickListener != null);
    }
}
