package com.dalvavex.video.income.playview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalvavex.net.NetworkUtil;
import com.dalvavex.utils.PrefUtil;

import tv.danmaku.ijk.media.support.NetworkMonitor;

/**
 * The play button over an ad video. Its play option tells the controller whether to play at once
 * or to ask first because the video would play over mobile data.
 */
public class IncomePlayIconView extends FrameLayout {
    public static final int PLAY_OPTION_NOW = 0;
    public static final int PLAY_OPTION_ASK_MOBILE = 1;

    private boolean canShowNetTip = true;

    public IncomePlayIconView(Context context) {
        super(context);
    }

    public IncomePlayIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanShowNetTip(boolean canShowNetTip) {
        this.canShowNetTip = canShowNetTip;
    }

    public int getPlayOption() {
        boolean mobile = NetworkUtil.isConnected(true) && !NetworkUtil.isWifi(false);
        if (mobile && canShowNetTip && !NetworkMonitor.isMobilePlayConfirmed() && !PrefUtil.getBoolean("4g_on", false)) {
            return PLAY_OPTION_ASK_MOBILE;
        }
        return PLAY_OPTION_NOW;
    }

    public void reset() {
        canShowNetTip = true;
        setVisibility(VISIBLE);
    }
}
