/*
 * Draws the overlay shown on an ad video before and between plays: title, duration, play icon, a
 * delayed loading indicator and an optional finish button. setCurrentAdVideo fills the title and,
 * like setStyle, recomputes duration visibility and title padding from the current data and style;
 * neither changes the layout while data is null. setState sets the play icon by player state. The
 * loading view appears only when a runnable posted on a main-looper Handler fires after a delay,
 * and the play and pause states cancel it. Taps on the icon or the overlay start playback through
 * the controller, and the finish button ends it.
 */
package com.dalvavex.video.income.playview.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavex.utils.AppContext;
import com.dalvavex.utils.DensityUtils;
import com.dalvavex.video.R;
import com.dalvavex.video.sdk.IncomeData;

public class IncomeVideoIdleLayout extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "VideoIdleLayout";

    public static final int STATE_LOADING = 1;
    public static final int STATE_PLAY = 2;
    public static final int STATE_PAUSE = 3;

    /**
     * The indicator appears only if loading lasts longer than this. A play or pause state that
     * arrives within 800 ms removes the pending runnable, so the indicator never flashes.
     */
    private static final long LOADING_DELAY_MS = 800;

    protected IncomePlayerView callback;

    protected IncomeVideoController controller;

    protected IncomeData adData;

    /**
     * Bound to the main looper, so showLoadingRunnable always runs on the UI thread. That runnable
     * is the only code that makes the loading view visible.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private TextView titleView;

    private TextView durationView;

    private View loadingView;

    private IncomePlayIconView playIconView;

    private View finishButton;

    /**
     * Stays 0 until setStyle is called. It drives title padding, finish-button visibility and,
     * through isEndStyle, whether the duration is hidden.
     */
    private int style;

    public IncomeVideoIdleLayout(Context context) {
        super(context);
    }

    public IncomeVideoIdleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IncomeVideoIdleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    public void bind(IncomeVideoController controller, IncomePlayerView callback) {
        this.controller = controller;
        this.callback = callback;
    }

    public void setCurrentAdVideo(IncomeData data) {
        this.adData = data;
        bindData(adData);
    }

    public void setStyle(int style) {
        this.style = style;

        updateLayout(adData);
    }

    /**
     * In the loading case both views are hidden at once, and the loading view appears only when
     * the delayed runnable fires. Calling loading twice posts the runnable twice, but
     * removeCallbacks in hideLoading clears every pending copy. State values other than the three
     * constants change nothing.
     */
    public void setState(int state) {
        if (STATE_LOADING == state) {
            showLoadingDelayed();
            playIconView.setVisibility(GONE);
            loadingView.setVisibility(GONE);
        } else if (STATE_PLAY == state) {
            hideLoading();
            playIconView.setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
        } else if (STATE_PAUSE == state) {
            hideLoading();
            playIconView.setVisibility(GONE);
            loadingView.setVisibility(GONE);
        }
    }

    private void showLoadingDelayed() {
        handler.postDelayed(showLoadingRunnable, LOADING_DELAY_MS);
    }

    private void hideLoading() {
        handler.removeCallbacks(showLoadingRunnable);
        loadingView.setVisibility(View.GONE);
    }

    private Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Null data is ignored, and the previous title stays in place.
     */
    private void bindData(IncomeData data) {
        if (data == null)
            return;

        titleView.setText(data.getDescript());
        titleView.setVisibility(VISIBLE);
        updateLayout(data);
    }

    private void updateLayout(IncomeData data) {
        if (data == null)
            return;

        updateDuration(data);
        updatePadding();
    }

    /**
     * Non-video ads, or ads with a non-positive duration, hide both the duration and the play
     * icon. Otherwise the icon is shown, and the duration text appears only outside the end
     * styles. For example, a video ad under style 4 shows the icon but no duration. This method
     * sets the icon directly, so it can override what setState last chose.
     */
    private void updateDuration(IncomeData data) {
        if (!data.isVideoAd() || data.getDuration() <= 0) {
            durationView.setVisibility(GONE);
            playIconView.setVisibility(GONE);
        } else {
            if (data.getDuration() <= 0 || isEndStyle(style))
                durationView.setVisibility(GONE);
            else {
                durationView.setVisibility(VISIBLE);
                durationView.setText(data.getDurationFormate());
            }

            playIconView.setVisibility(VISIBLE);
        }
    }

    /**
     * Styles 2, 4 and 5 show the finish button and use a 7 dp left padding; all other styles hide
     * it and use 13 dp. The right padding is 13 dp for styles 2 and 1 and 80 dp for the rest. Top
     * and bottom padding keep their current values.
     */
    private void updatePadding() {
        if (style == 2 || style == 4 || style == 5) {
            finishButton.setVisibility(VISIBLE);
            if (style == 2) {
                titleView.setPadding(DensityUtils.dp2px(AppContext.get(), 7.0F), titleView.getPaddingTop(),
                        DensityUtils.dp2px(AppContext.get(), 13.0F), titleView.getPaddingBottom());
            } else {
                titleView.setPadding(DensityUtils.dp2px(AppContext.get(), 7.0F), titleView.getPaddingTop(),
                        DensityUtils.dp2px(AppContext.get(), 80.0F), titleView.getPaddingBottom());
            }
        } else {
            finishButton.setVisibility(GONE);
            if (style == 1) {
                titleView.setPadding(DensityUtils.dp2px(AppContext.get(), 13.0F), titleView.getPaddingTop(),
                        DensityUtils.dp2px(AppContext.get(), 13.0F), titleView.getPaddingBottom());
            } else {
                titleView.setPadding(DensityUtils.dp2px(AppContext.get(), 13.0F), titleView.getPaddingTop(),
                        DensityUtils.dp2px(AppContext.get(), 80.0F), titleView.getPaddingBottom());
            }
        }
    }

    protected void bindViews() {
        titleView = (TextView) findViewById(R.id.ad_video_title);
        durationView = (TextView) findViewById(R.id.ad_video_duration);
        loadingView = findViewById(R.id.ad_video_loding);
        finishButton = findViewById(R.id.btn_finish);

        // The loading indicator is scheduled as soon as views are bound, so it appears after the
        // delay unless a play or pause state cancels it first.
        showLoadingDelayed();

        playIconView = (IncomePlayIconView) findViewById(R.id.ad_video_play_layout);

        playIconView.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        // A tap on the overlay itself reaches onClick with this view's own id, and it starts
        // playback when that id equals R.id.ad_video_idle.
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == null)
            return;

        int id = v.getId();

        if (id == R.id.ad_video_play_layout || id == R.id.ad_video_idle) {
            onPlayClick();
        } else if (id == R.id.btn_finish) {
            onFinishClick();
        }
    }

    //play
    private void onPlayClick() {
        if (controller != null) {
            // The play icon supplies the option that is passed to the controller.
            controller.play(playIconView.getPlayOption());
        }
    }

    private void onFinishClick() {
        if (controller != null) {
            controller.finish();
        }
    }

    /**
     * Does nothing if called before onFinishInflate has bound the icon.
     */
    public void setCanShowNetTip(boolean canShowTip) {
        if (playIconView != null) {
            playIconView.setCanShowNetTip(canShowTip);
        }
    }

    public void resetPlayIcon() {
        if (playIconView != null) {
            playIconView.reset();
        }
    }

    /**
     * Styles 3, 4 and 5 count as end styles and suppress the duration text.
     */
    private boolean isEndStyle(int style) {
        return style == 3 || style == 4 || style == 5;
    }
}
