// Stand-in for MultipleStatusView (com.classic.common, not served by Maven Central).
// A layout that shows either its own children (the content) or one of four status views:
// loading, empty, error and no network. The status views are made in code; the empty, error
// and no-network ones pass a tap to the retry listener.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MultipleStatusView extends RelativeLayout {
    public static final int STATUS_CONTENT = 0x00;
    public static final int STATUS_LOADING = 0x01;
    public static final int STATUS_EMPTY = 0x02;
    public static final int STATUS_ERROR = 0x03;
    public static final int STATUS_NO_NETWORK = 0x04;

    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;
    private View mNoNetworkView;
    private int mViewStatus = -1;
    private OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showContent();
    }

    /** The status shown now: one of the STATUS_ constants. */
    public final int getViewStatus() {
        return mViewStatus;
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        mOnRetryClickListener = onRetryClickListener;
    }

    public final void showEmpty() {
        if (mEmptyView == null) mEmptyView = addStatusView(statusText("暂无数据"), true);
        show(STATUS_EMPTY, mEmptyView);
    }

    public final void showError() {
        if (mErrorView == null) mErrorView = addStatusView(statusText("加载失败，点击重试"), true);
        show(STATUS_ERROR, mErrorView);
    }

    public final void showLoading() {
        if (mLoadingView == null) mLoadingView = addStatusView(new ProgressBar(getContext()), false);
        show(STATUS_LOADING, mLoadingView);
    }

    public final void showNoNetwork() {
        if (mNoNetworkView == null) mNoNetworkView = addStatusView(statusText("网络异常，点击重试"), true);
        show(STATUS_NO_NETWORK, mNoNetworkView);
    }

    public final void showContent() {
        show(STATUS_CONTENT, null);
    }

    private TextView statusText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private View addStatusView(View view, boolean retry) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (!retry) {
            params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
        } else {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRetryClickListener != null) mOnRetryClickListener.onClick(v);
                }
            });
        }
        addView(view, params);
        return view;
    }

    private boolean isStatusView(View view) {
        return view == mEmptyView || view == mErrorView || view == mLoadingView || view == mNoNetworkView;
    }

    /** Shows the given status view alone, or, for null, every child that is no status view. */
    private void show(int status, View statusView) {
        mViewStatus = status;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible = statusView == null ? !isStatusView(child) : child == statusView;
            child.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
