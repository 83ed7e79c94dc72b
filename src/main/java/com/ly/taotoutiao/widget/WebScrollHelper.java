package com.ly.taotoutiao.widget;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Links the scrolling of an article WebView that sits as the first item of a list with the list's
 * own scrolling. Collapsed, the article is a fixed-height preview and the list scrolls as usual.
 * Expanded, the article fills the list: while its item is at the top, a drag scrolls the article
 * first, and the list takes over once the article can scroll no further that way (down to the
 * recommendations below it, or back up to the article).
 */
public class WebScrollHelper {

    /** The list item holding the article and its WebView. */
    public static class WebHolder {
        final View itemView;
        final NewsWebview webView;

        public WebHolder(View itemView, NewsWebview webView) {
            this.itemView = itemView;
            this.webView = webView;
        }
    }

    private final WebHolder holder;
    private RecyclerView recyclerView;
    private boolean expanded;
    private float lastY;

    public WebScrollHelper(WebHolder holder) {
        this.holder = holder;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Collapsed, the article shows only its top.
        if (!expanded) {
            holder.webView.scrollTo(0, 0);
        }
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnItemTouchListener(touchListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnItemTouchListener(touchListener);
    }

    /** A newly loaded page starts at its top. */
    public void onPageLoaded() {
        holder.webView.scrollTo(0, 0);
        holder.itemView.requestLayout();
    }

    /** Whether the article item is in the list with its top at the list's top. */
    private boolean isWebItemAtTop() {
        return holder.itemView.getParent() == recyclerView && holder.itemView.getTop() == 0;
    }

    /**
     * Scrolls the article by dy as far as it can and the list by the rest; true when the article
     * took part of it.
     */
    private boolean dispatchScroll(int dy) {
        if (dy == 0) {
            return false;
        }
        NewsWebview webView = holder.webView;
        if (dy > 0 && isWebItemAtTop() && webView.canScrollVertically(1)) {
            webView.scrollBy(0, dy);
            return true;
        }
        if (dy < 0 && isWebItemAtTop() && webView.canScrollVertically(-1)) {
            webView.scrollBy(0, dy);
            return true;
        }
        recyclerView.scrollBy(0, dy);
        return false;
    }

    private final RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (!expanded) {
                return false;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = e.getY();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    int dy = (int) (lastY - e.getY());
                    // The helper takes the gesture when the article can scroll that way.
                    return isWebItemAtTop() && holder.webView.canScrollVertically(dy > 0 ? 1 : -1);
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                int dy = (int) (lastY - e.getY());
                lastY = e.getY();
                dispatchScroll(dy);
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };
}
