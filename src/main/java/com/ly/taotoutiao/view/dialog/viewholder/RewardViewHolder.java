/*
 * Base holder for reward dialog layouts that owns a close button and a listener. The constructor
 * binds the views through ButterKnife, which picks the binding class for the runtime subclass. A
 * close click is forwarded to the listener set with setListener. setCountdownActive(true) locks
 * the close button and shows a three-second countdown on it before unlocking it.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.listener.DialogActionListener;

public abstract class RewardViewHolder {
    @BindView(R.id.btn_close)
    TextView btnClose;

    /**
     * Package-visible so subclasses can forward their own button clicks; it is null until
     * setListener is called, and every click handler checks for null.
     */
    DialogActionListener listener;

    Context context;

    @OnClick(R.id.btn_close)
    void btnClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    // Hook for subclasses; does nothing by default.
    public void onShow() {

    }

    /**
     * Binding happens before context is stored, so subclass constructors can use bound views right
     * after super returns.
     */
    public RewardViewHolder(View view, Context context) {
        ButterKnife.bind(this, view);
        this.context = context;
    }

    public void setCountdownActive(boolean active) {
        if (active) {
            btnClose.setEnabled(false);
            startCountdown();
        } else {
            btnClose.setText("");
            btnClose.setEnabled(true);
        }
    }

    private void startCountdown() {
        // Animates linearly from 3 to 0 over 3000 ms. The int evaluator truncates, so at 1500 ms
        // (fraction 0.5) the label reads 1, and 3 shows only on the first frame.
        ValueAnimator animator = ValueAnimator.ofInt(3, 0);
        animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                btnClose.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the text and re-enabling here is what unlocks the close button once the
                // countdown finishes.
                btnClose.setText("");
                btnClose.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(3000);
        animator.start();
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }
}
