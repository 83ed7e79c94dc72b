package com.dalvavex.video.income.playview.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvavex.utils.ToastUtil;
import com.dalvavex.video.R;
import com.dalvavex.video.sdk.IncomeData;

import tv.danmaku.ijk.media.support.NetworkMonitor;

/**
 * One ad video row's playback: its idle layout before and between plays, the shared ad player in
 * its player box while playing, and its end layout after. Only one controller plays at a time.
 */
public class IncomeVideoController extends FrameLayout {
    /** The controller whose ad is playing, if any. */
    public static IncomeVideoController currentController;

    private IncomeVideoIdleLayout idleLayout;
    private IncomeVideoEndLayout endLayout;
    private ViewGroup playerBox;
    private IncomePlayerView player;
    private IncomeData adData;
    private IncomePlayerView.PlayListener playListener;
    private int style;

    public IncomeVideoController(Context context) {
        super(context);
    }

    public IncomeVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The row's parts: its idle and end layouts, the box the player goes in, and the ad. */
    public void bind(IncomeVideoIdleLayout idleLayout, IncomeVideoEndLayout endLayout, ViewGroup playerBox,
                     IncomePlayerView player, IncomeData adData) {
        this.idleLayout = idleLayout;
        this.endLayout = endLayout;
        this.playerBox = playerBox;
        this.player = player;
        this.adData = adData;
        if (idleLayout != null) {
            idleLayout.bind(this, player);
            idleLayout.setCurrentAdVideo(adData);
        }
        if (endLayout != null) {
            endLayout.bind(this, player, null);
            endLayout.setCurrentAdVideo(adData);
        }
    }

    /** Hears how this row's ad plays; the player tells it once the ad starts here. */
    public void setPlayListener(IncomePlayerView.PlayListener playListener) {
        this.playListener = playListener;
    }

    public void setUiStyle(int style) {
        this.style = style;
        if (idleLayout != null) idleLayout.setStyle(style);
        if (endLayout != null) endLayout.setStyle(style);
    }

    public int getStyle() {
        return style;
    }

    /** Starts the ad; over mobile data the first time, the user is told and must tap again. */
    public void play(int playOption) {
        if (adData == null || player == null || playerBox == null) return;
        if (playOption == IncomePlayIconView.PLAY_OPTION_ASK_MOBILE) {
            NetworkMonitor.setMobilePlayConfirmed(true);
            ToastUtil.showShort(getContext(), getContext().getString(R.string.ad_video_net_check_text_1));
            if (idleLayout != null) idleLayout.setCanShowNetTip(false);
            return;
        }
        if (currentController != null && currentController != this) {
            currentController.reset();
        }
        currentController = this;
        player.setOnPlayListener(playListener);
        player.attachTo(playerBox);
        player.play(adData.getPlayUrl(), false);
        showState(false, false);
        if (idleLayout != null) idleLayout.setState(IncomeVideoIdleLayout.STATE_LOADING);
    }

    public void replay() {
        if (adData == null || player == null || playerBox == null) return;
        currentController = this;
        player.setOnPlayListener(playListener);
        player.attachTo(playerBox);
        player.play(adData.getPlayUrl(), true);
        showState(false, false);
    }

    /** The ad ended: its end layout shows. */
    public void finish() {
        stop();
        showState(false, true);
        if (endLayout != null) endLayout.hideError();
    }

    public void stop() {
        if (currentController == this && player != null) {
            player.stopVideo();
        }
    }

    /** Back to the idle layout, the player stopped and taken out. */
    public void reset() {
        stop();
        if (currentController == this) {
            currentController = null;
        }
        if (playerBox != null) playerBox.removeAllViews();
        showState(true, false);
        if (idleLayout != null) {
            idleLayout.resetPlayIcon();
            idleLayout.setState(IncomeVideoIdleLayout.STATE_PLAY);
        }
    }

    public void showPausedState() {
        showState(true, false);
        if (idleLayout != null) idleLayout.setState(IncomeVideoIdleLayout.STATE_PAUSE);
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /** Opens the ad, as a tap on it would. */
    public void viewDetail() {
        if (adData != null && getContext() instanceof Activity) {
            adData.OnAdClick((Activity) getContext(), this, null, null);
        }
    }

    private void showState(boolean idle, boolean end) {
        if (idleLayout != null) idleLayout.setVisibility(idle ? VISIBLE : GONE);
        if (endLayout != null) endLayout.setVisibility(end ? VISIBLE : GONE);
    }
}
