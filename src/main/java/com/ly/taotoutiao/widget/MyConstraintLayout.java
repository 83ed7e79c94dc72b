package com.ly.taotoutiao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The frame of a small-video list cell. It reports a tap anywhere on it, its children included,
 * to an OnMyClickListener, while the children still get their touches. (A FrameLayout: the
 * constraint-layout library is not on Maven Central.)
 */
public class MyConstraintLayout extends FrameLayout {

    public interface OnMyClickListener {
        void onMyClick(View v);
    }

    private OnMyClickListener onMyClickListener;
    private float downX;
    private float downY;
    private final int touchSlop;

    public MyConstraintLayout(Context context) {
        this(context, null);
    }

    public MyConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
                if (onMyClickListener != null && Math.abs(ev.getX() - downX) < touchSlop
                        && Math.abs(ev.getY() - downY) < touchSlop) {
                    onMyClickListener.onMyClick(this);
                }
                break;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        return handled || (ev.getAction() == MotionEvent.ACTION_DOWN && onMyClickListener != null);
    }
}
