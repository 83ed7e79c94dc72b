/*
 * Holds the replay and view-detail buttons shown after an ad video ends, and turns their clicks
 * into onReplay and onViewDetail calls on one registered listener. The buttons are found and wired
 * in onFinishInflate. Clicks that happen before setIncomeViewAdEndListener has been called are
 * ignored.
 */
package com.dalvavex.video.income.playview.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavex.video.R;

public class IncomeViewAdEndLayout extends LinearLayout implements View.OnClickListener {

    private TextView replayButton;
    private TextView detailButton;

    private IncomeViewAdEndListener listener;


    public IncomeViewAdEndLayout(Context context) {
        super(context);
    }

    public IncomeViewAdEndLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IncomeViewAdEndLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        bindViews();
        bindClicks();
    }

    private void bindViews() {
        replayButton = (TextView) findViewById(R.id.ad_video_end_replay);
        detailButton = (TextView) findViewById(R.id.ad_video_end_viewdetail);
    }

    private void bindClicks() {
        replayButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == null)
            return;

        int id = v.getId();

        if (id == R.id.ad_video_end_replay) {
            if (listener != null) {
                listener.onReplay();
            }
        } else if (id == R.id.ad_video_end_viewdetail) {
            if (listener != null) {
                listener.onViewDetail();
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null makes both buttons do nothing.
     */
    public void setIncomeViewAdEndListener(IncomeViewAdEndListener listener) {
        this.listener = listener;
    }

    /**
     * IncomeVideoEndLayout implements this interface and forwards both events to its video
     * controller.
     */
    public interface IncomeViewAdEndListener {
        void onReplay();

        void onViewDetail();
    }
}
