/*
 * Wraps scrolling content with a header placed above it. Once the content cannot scroll further
 * up, a downward drag past the touch slop is intercepted, and content and header follow the finger
 * at half its distance. Releasing at or past the header height keeps them there, shows the
 * refreshing state and calls the listener; releasing earlier slides them back. After a refresh,
 * setRefreshing(false) returns them to the top.
 */
package com.ly.taotoutiao.widget.refreshRecycleview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.ly.taotoutiao.widget.refreshRecycleview.loadingview.RefreshLayout;

/**
 * 下拉刷新容器：内容（第一个子View）滚动到顶部后继续下拉，超过头部高度松开即刷新
 */
public class PullToRefreshView extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final int touchSlop;
    private final int headerHeight;
    /**
     * Found lazily as the first child that is not the header, then cached for the view's life.
     */
    private View target;
    private RefreshLayout refreshView;
    private OnRefreshListener listener;
    private boolean refreshing = false;
    private boolean dragging = false;
    private float downY;
    private float offset;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
    }

    public void setRefreshView(RefreshLayout view) {
        if (refreshView != null) {
            removeView(refreshView);
        }
        refreshView = view;
        // The header is headerHeight tall and starts shifted fully above the top edge.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        view.setTranslationY(-headerHeight);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * 显示或收起刷新状态；不触发回调
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            if (refreshView != null) refreshView.onRefreshing();
            // Example: with headerHeight 56dp, the content shifts down 56dp and the header's
            // translation becomes 0, exactly filling the gap.
            moveTo(headerHeight);
        } else {
            moveTo(0);
        }
    }

    private View getTarget() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != refreshView) {
                    target = getChildAt(i);
                    break;
                }
            }
        }
        return target;
    }

    private void moveTo(float y) {
        offset = y;
        View content = getTarget();
        if (content != null) content.setTranslationY(y);
        // The header always sits directly above the content, because its translation is the offset
        // minus the header height.
        if (refreshView != null) refreshView.setTranslationY(y - headerHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getTarget();
        // While refreshing, or while the content can still scroll up, touches go to the content.
        if (content == null || refreshing || ViewCompat.canScrollVertically(content, -1)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move past the slop starts a drag; upward moves never do.
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset is half the finger distance and never below 0. Example: a 150 px drag
                // moves the content 75 px, so a refresh needs twice headerHeight of finger travel.
                float pulled = Math.max(0, (ev.getY() - downY) / 2);
                moveTo(pulled);
                if (refreshView != null) refreshView.onPull(pulled >= headerHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Uses the last offset set by moveTo, so the release decision matches where the
                // content was drawn.
                if (offset >= headerHeight) {
                    setRefreshing(true);
                    if (listener != null) listener.onRefresh();
                } else {
                    moveTo(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
