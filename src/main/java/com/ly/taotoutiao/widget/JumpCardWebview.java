package com.ly.taotoutiao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that shows each touch event to a listener before handling it, so the page can tell
 * when the user really interacted with it.
 */
public class JumpCardWebview extends WebView {

    public interface DispatchTouchListener {
        void handleTouch(MotionEvent event);
    }

    private DispatchTouchListener dispatchTouchListener;

    public JumpCardWebview(Context context) {
        super(context);
    }

    public JumpCardWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JumpCardWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDispatchTouchEvent(DispatchTouchListener listener) {
        this.dispatchTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dispatchTouchListener != null) {
            dispatchTouchListener.handleTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
