/*
 * Turns a confirmed single tap on the ad player into a toggle of its controls.
 */
package com.dalvavex.video.income.playview.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dalvavex.video.income.playview.view.IncomePlayerView;

/** A tap on the ad player shows or hides its controls. */
public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final IncomePlayerView playerView;

    public PlayerGestureListener(Context context, IncomePlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down event lets the detector follow the gesture and report the tap later.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // A confirmed tap waits out the double-tap window, so a double tap doesn't toggle.
        playerView.toggleControls();
        return true;
    }
}
