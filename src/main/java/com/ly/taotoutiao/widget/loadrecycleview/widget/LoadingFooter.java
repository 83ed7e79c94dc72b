/*
 * A centred horizontal row, 44dp high, holding a 20dp progress spinner and grey text, whose look
 * is driven by setState. Normal hides the row with GONE. Loading shows both spinner and text,
 * while TheEnd and NetWorkError show text only. Every state except NetWorkError clears the click
 * listener, so a retry listener must be set after switching to that state.
 */
package com.ly.taotoutiao.widget.loadrecycleview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的加载状态：加载中、没有更多、网络错误（点击重试）；Normal时不占位
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private State state = State.Normal;
    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadingFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Converts 44dp to pixels for the current screen density, for example 88 px at density 2.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        progressBar = new ProgressBar(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The gap between spinner and text is half the spinner size, which is 10dp.
        textParams.leftMargin = size / 2;
        addView(textView, textParams);
        // Starts hidden, so a newly added footer takes no space until a visible state is set.
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        switch (state) {
            case Normal:
                setOnClickListener(null);
                setVisibility(GONE);
                break;
            case Loading:
                setOnClickListener(null);
                setVisibility(VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                textView.setText("正在加载...");
                break;
            case TheEnd:
                setOnClickListener(null);
                setVisibility(VISIBLE);
                progressBar.setVisibility(View.GONE);
                textView.setText("没有更多了");
                break;
            // Unlike the other states, this leaves any click listener in place, so a tap can
            // trigger a retry.
            case NetWorkError:
                setVisibility(VISIBLE);
                progressBar.setVisibility(View.GONE);
                textView.setText("网络不给力，点击重试");
                break;
        }
    }
}
