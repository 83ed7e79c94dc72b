/*
 * Shows the end-of-playback screen for an ad video. After inflation it finds a view-ad panel, a
 * download-ad panel, an error tip and a finish button, and registers itself as the listener for
 * the two panels and the button. Replay, detail and finish actions go to the controller given
 * through bind, so until bind runs each action is dropped. hideError hides the tip and, once
 * setCurrentAdVideo has supplied data, shows the view-ad panel in place of the download panel and
 * sets the finish button by the controller's style.
 */
package com.dalvavex.video.income.playview.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavex.video.R;
import com.dalvavex.video.income.view.list.item.IncomeAdStatusListener;
import com.dalvavex.video.sdk.IncomeData;

public class IncomeVideoEndLayout extends RelativeLayout implements View.OnClickListener, IncomeDownloadAdEndLayout.IncomeDownloadAdEndListener, IncomeViewAdEndLayout.IncomeViewAdEndListener {

    private static final String TAG = "IncomeVideoEndLayout";

    protected IncomePlayerView callback;
    /**
     * Null until bind is called; every method that forwards to it checks for null first.
     */
    protected IncomeVideoController controller;
    protected IncomeData adData;

    private IncomeDownloadAdEndLayout downloadAdLayout;
    private IncomeViewAdEndLayout viewAdLayout;
    private TextView errorText;
    private View finishButton;

    private IncomeAdStatusListener statusListener;

    public IncomeVideoEndLayout(Context context) {
        this(context, null);
    }

    public IncomeVideoEndLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IncomeVideoEndLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views must be looked up before listeners are attached, because bindListeners
        // dereferences the fields filled by bindViews.
        bindViews();
        bindListeners();
    }

    public void bind(IncomeVideoController controller, IncomePlayerView callback, IncomeAdStatusListener statusListener) {
        this.controller = controller;
        this.callback = callback;
        this.statusListener = statusListener;
    }

    public void setCurrentAdVideo(IncomeData data) {
        this.adData = data;
    }

    /**
     * Always prefers the view-ad panel over the download panel. The finish button is shown only
     * for controller styles 2, 4 and 5, so style 3 hides it. With no controller bound, the panels
     * still switch but the button keeps whatever visibility it had.
     */
    private void updateAdViewVisibility() {
        if (adData == null)
            return;
        viewAdLayout.setVisibility(VISIBLE);
        downloadAdLayout.setVisibility(GONE);

        if (null == controller) {
            return;
        }
        if (controller.getStyle() == 2 || controller.getStyle() == 4 || controller.getStyle() == 5) {
            finishButton.setVisibility(VISIBLE);
        } else {
            finishButton.setVisibility(GONE);
        }
    }

    public void refreshAdData() {
        if (adData == null)
            return;

    }

    protected void bindViews() {
        viewAdLayout = (IncomeViewAdEndLayout) findViewById(R.id.ad_video_end_viewad_layout);
        downloadAdLayout = (IncomeDownloadAdEndLayout) findViewById(R.id.ad_video_end_downloadad_layout);
        errorText = (TextView) findViewById(R.id.ad_video_end_error_tip);
        finishButton = findViewById(R.id.btn_finish);
    }

    private void bindListeners() {
        downloadAdLayout.setIncomeDownloadAdEndListener(this);
        viewAdLayout.setIncomeViewAdEndListener(this);
        finishButton.setOnClickListener(this);
    }

    /**
     * The tip is made visible even for a null or empty message, in which case the text set by the
     * previous call stays on screen.
     */
    public void showError(String errorTip) {
        errorText.setVisibility(VISIBLE);

        if (!TextUtils.isEmpty(errorTip))
            errorText.setText(errorTip);
    }

    public void hideError() {
        errorText.setVisibility(GONE);
        updateAdViewVisibility();
    }

    //replay
    private void replayVideo() {
        if (controller != null) {
            controller.replay();
        }
    }

    @Override
    public void onReplay() {
        replayVideo();
    }

    @Override
    public void onViewDetail() {
        if (controller != null) {
            controller.viewDetail();
        }
    }

    /**
     * A click on the download panel replays the video, the same outcome as onReplay from the
     * view-ad panel.
     */
    @Override
    public void onDownloadAdClick() {
        replayVideo();
    }

    private void finishPlayback() {
        if (controller != null) {
            controller.finish();
        }
    }

    /**
     * Only the finish button uses this listener, so clicks with any other id do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == null)
            return;

        int id = v.getId();
        if (id == R.id.btn_finish) {
            finishPlayback();
        }
    }

    public void setStyle(int style) {

    }
}
