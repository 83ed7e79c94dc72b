package com.ly.taotoutiao.widget.anim;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * A linear float animation over ValueAnimator, read as a plain float. Subclasses hand its
 * callbacks to their own listener types.
 */
public class LinearFloatAnimator {

    protected final ValueAnimator animator;

    protected LinearFloatAnimator(float from, float to) {
        animator = ValueAnimator.ofFloat(from, to);
        animator.setRepeatCount(0);
        animator.setInterpolator(new LinearInterpolator());
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public float getAnimatedValue() {
        return (float) animator.getAnimatedValue();
    }

    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }
}
