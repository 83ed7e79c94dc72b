/*
 * Wraps the inherited linear ValueAnimator and adapts its callbacks so that listeners receive this
 * SimpleAnimator instead of the raw ValueAnimator, and callers read the value through
 * getAnimatedValue. Create an instance with ofFloat, add listeners, then call start.
 */
package com.ly.taotoutiao.widget.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * A linear float animation over ValueAnimator whose listeners receive this animator, so callers
 * read the value as a plain float.
 */
public class SimpleAnimator extends LinearFloatAnimator {

    public interface Listener {
        void onStart(SimpleAnimator animation);

        void onCancel(SimpleAnimator animation);

        void onRepeat(SimpleAnimator animation);

        void onEnd(SimpleAnimator animation);
    }

    public interface UpdateListener {
        void onUpdate(SimpleAnimator animation);
    }

    /**
     * Private, so ofFloat is the only way to create one.
     */
    private SimpleAnimator(float from, float to) {
        super(from, to);
    }

    public static SimpleAnimator ofFloat(float from, float to) {
        return new SimpleAnimator(from, to);
    }

    /**
     * Each call registers a separate bridge on the wrapped ValueAnimator, so adding the same
     * listener twice makes it run twice per frame.
     */
    public void addUpdateListener(final UpdateListener listener) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.onUpdate(SimpleAnimator.this);
            }
        });
    }

    /**
     * Every ValueAnimator lifecycle callback is forwarded to the matching Listener method, passing
     * this wrapper instead of the raw Animator.
     */
    public void addListener(final Listener listener) {
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onStart(SimpleAnimator.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onEnd(SimpleAnimator.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onCancel(SimpleAnimator.this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onRepeat(SimpleAnimator.this);
            }
        });
    }
}
