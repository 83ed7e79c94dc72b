/*
 * Builds the pull-to-refresh header: a centred row holding a spinner and a grey hint label. The
 * list calls onPull while the user drags, passing true once the drag passes its threshold. It
 * calls onRefreshing when loading starts. Each call sets both children, so the calls may come in
 * any order.
 */
package com.ly.taotoutiao.widget.refreshRecycleview.loadingview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新的头部：提示下拉、松开、正在刷新
 */
public class RefreshLayout extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView textView;

    public RefreshLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // This is 20dp in pixels. It sets the spinner's width and height, and half of it sets the
        // label's gap: on a density of 3, that is 60px and 30px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = size / 2;
        addView(textView, textParams);
        // The header starts in the plain pull state, with the spinner gone and "下拉刷新" shown.
        onPull(false);
    }

    /**
     * 下拉中；overThreshold为true表示松开即刷新
     */
    public void onPull(boolean overThreshold) {
        progressBar.setVisibility(View.GONE);
        textView.setText(overThreshold ? "松开刷新" : "下拉刷新");
    }

    public void onRefreshing() {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText("正在刷新...");
    }
}
