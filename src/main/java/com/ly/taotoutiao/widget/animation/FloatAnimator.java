/*
 * Bridges the inherited linear ValueAnimator the same way SimpleAnimator does, but its listener
 * methods keep the framework's names. Events reach FloatAnimator listeners, which get this wrapper
 * and read the value with getAnimatedValue. Build an instance with ofFloat, attach listeners, then
 * start it.
 */
package com.ly.taotoutiao.widget.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.ly.taotoutiao.widget.anim.LinearFloatAnimator;

/**
 * A linear float animation over ValueAnimator; its listeners receive this animator and read the
 * current value as a plain float.
 */
public class FloatAnimator extends LinearFloatAnimator {

    public interface AnimatorListener {
        void onAnimationStart(FloatAnimator animation);

        void onAnimationEnd(FloatAnimator animation);

        void onAnimationCancel(FloatAnimator animation);

        void onAnimationRepeat(FloatAnimator animation);
    }

    public interface UpdateListener {
        void onAnimationUpdate(FloatAnimator animation);
    }

    /**
     * Private, so instances come only from ofFloat.
     */
    private FloatAnimator(float from, float to) {
        super(from, to);
    }

    public static FloatAnimator ofFloat(float from, float to) {
        return new FloatAnimator(from, to);
    }

    /**
     * Each call registers a new bridge. The listener runs on every animation frame and receives
     * this wrapper, not the ValueAnimator.
     */
    public void addUpdateListener(final UpdateListener listener) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.onAnimationUpdate(FloatAnimator.this);
            }
        });
    }

    /**
     * Forwards start, end, cancel and repeat to the like-named methods. The base class sets a
     * repeat count of zero, so onAnimationRepeat does not fire for animators built that way.
     */
    public void addListener(final AnimatorListener listener) {
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(FloatAnimator.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(FloatAnimator.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel(FloatAnimator.this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat(FloatAnimator.this);
            }
        });
    }
}
