/*
 * Draws a circular reward countdown and a slide-out toast message, and reports progress to an
 * ActionListener. startTimer drives a self-repeating chain of one-second ValueAnimator steps, each
 * adding 100/totalTime percent; updateListener wraps values past 100 and reports completion, and
 * endListener starts the next step. startProgress instead runs one timed segment and sets
 * repeating, after which endListener reports onComplete or onSegmentEnd rather than chaining. The
 * animating, stopped and rewardEnabled flags are shared by both paths and by pause, resume and
 * setEnabled, and gate each start and each animation frame. showToast measures the toast after its
 * next layout, widens it, then narrows it back three seconds later.
 */
package com.ly.taotoutiao.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ly.taotoutiao.R;

public class RewardTimerView extends FrameLayout {

    @BindView(R.id.mCircleProgress)
    public CircleProgressBar mCircleProgress;
    @BindView(R.id.news_income_container)
    public View newsIncomeContainer;
    @BindView(R.id.fl_reward_toast)
    FrameLayout flRewardToast;
    @BindView(R.id.tv_reward_toast_substitutes)
    TextView tvRewardToastSubstitutes;
    @BindView(R.id.ll_reward_toast)
    LinearLayout llRewardToast;
    @BindView(R.id.tv_reward_toast_over)
    TextView tvRewardToastOver;
    @BindView(R.id.tv_reward_label)
    TextView tvRewardLabel;
    @BindView(R.id.btn_video_reward_rule)
    TextView btnVideoRewardRule;
    private Context context;
    /**
     * Seconds for one full circle in step mode; kept so endListener can call startTimer again with
     * the same value.
     */
    private int totalTime;
    /**
     * True while a step is meant to run; blocks a second chain from starting and is cleared by
     * pause and at each animation end.
     */
    private boolean animating;
    private ActionListener actionListener;
    /**
     * Last value written to the ring; each step starts from here, and in step mode it stays within
     * 0..100 after wrapping.
     */
    private float progress;
    /**
     * Percent added per one-second step, 100 divided by totalTime.
     */
    private float stepPercent;
    /**
     * Checked only before the toast collapses.
     */
    private boolean toastAllowed;
    private boolean rewardEnabled;
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    private int type = TYPE_SECOND;
    /**
     * Limits onComplete to once per startTimer call, since several frames of one step can pass
     * 100.
     */
    private boolean rewardGiven;
    /**
     * Set by pause and cleared by resume; while set no step starts and running frames cancel
     * themselves.
     */
    private boolean stopped;
    /**
     * Set by startProgress and never cleared here; once set, frames no longer wrap past 100 and
     * endListener stops chaining steps.
     */
    private boolean repeating;
    /**
     * Most recent animator, held so pause can cancel it.
     */
    private ValueAnimator stepAnimator;

    public RewardTimerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RewardTimerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RewardTimerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Toasts and rewards start enabled; the layout is inflated into this view, so ButterKnife
     * binds from it.
     */
    private void init(Context context) {
        this.context = context;
        toastAllowed = true;
        rewardEnabled = true;
        View view = View.inflate(context, R.layout.layout_reward_timer, this);
        ButterKnife.bind(this, view);
    }

    /**
     * The reward state is kept in rewardEnabled, which isEnabled reports; the ring is reset to 0
     * whether enabling or disabling.
     */
    @Override
    public void setEnabled(boolean enabled) {
        rewardEnabled = enabled;
        btnVideoRewardRule.setEnabled(enabled);
        setProgress(0);
    }

    @Override
    public boolean isEnabled() {
        return rewardEnabled;
    }

    public void setOnActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * When disabled, any value is replaced by 0, so the ring stays empty.
     */
    public void setProgress(float progress) {
        if (rewardEnabled) {
            this.progress = progress;
            mCircleProgress.setProgress(this.progress);
        } else {
            this.progress = 0;
            mCircleProgress.setProgress(0);
        }
    }

    /**
     * Each call resets rewardGiven and recomputes the step; e.g. totalTime 30 gives stepPercent
     * 3.33, so a 1000 ms step from 98 goes to 101.33 and a full circle takes 30 steps. If a step
     * is already animating only the fields change, and the next chained step uses them.
     */
    public void startTimer(int totalTime) {
        if (rewardEnabled && !stopped) {
            rewardGiven = false;
            this.totalTime = totalTime;
            stepPercent = MAX_PROGRESS / totalTime;
            if (!animating) {
                animating = true;
                animateRange(progress, progress + stepPercent, 1000);
            }
        }
    }

    /**
     * duration is in seconds, e.g. 2.5 becomes 2500 ms; repeating is set even when the guard
     * blocks the start.
     */
    public void startProgress(float from, float to, float duration) {
        repeating = true;
        if (rewardEnabled && !stopped && !animating) {
            animating = true;
            animateRange(from, to, (long) (duration * 1000));
        }
    }

    /**
     * Linear animator with no repeats; its frames go to updateListener and its end to endListener,
     * both shared by every step.
     */
    private void animateRange(float from, float to, long duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        stepAnimator = valueAnimator;
        valueAnimator.setDuration(duration);
        valueAnimator.setRepeatCount(0);
        valueAnimator.addUpdateListener(updateListener);
        valueAnimator.addListener(endListener);
        valueAnimator.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.interpolator.linear));
        valueAnimator.start();
    }

    private static final float MAX_PROGRESS = 100;

    /**
     * Does nothing while disabled or paused. The text is set after the layout listener is
     * registered, so the relayout it causes triggers the measurement.
     */
    public void showToast(String msg) {
        if (rewardEnabled && !stopped) {
            ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so measuring and animating happen once per showToast.
                    flRewardToast.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The placeholder text gives the collapsed width and the frame's wrapped
                    // layout the expanded width; the inner row is pinned to its measured width so
                    // its content does not reflow while the frame is resized.
                    int startWidth = tvRewardToastSubstitutes.getWidth();
                    int endWidth = flRewardToast.getWidth();
                    int endWidth2 = llRewardToast.getWidth();
                    ViewGroup.LayoutParams layoutParams = llRewardToast.getLayoutParams();
                    layoutParams.width = endWidth2;
                    llRewardToast.setLayoutParams(layoutParams);
                    animateToastWidth(startWidth, endWidth, null);
                    // After 30 ms the frame appears and the placeholder is hidden while still
                    // holding its space.
                    flRewardToast.postDelayed(() -> showSubstitutes(), 30);
                    // The widths are passed in reverse, so three seconds later the frame shrinks
                    // from the expanded width back to the placeholder width.
                    flRewardToast.postDelayed(() -> collapseToast(endWidth, startWidth), 3000);
                }

                private void showSubstitutes() {
                    flRewardToast.setVisibility(VISIBLE);
                    tvRewardToastSubstitutes.setVisibility(INVISIBLE);
                }

                private void collapseToast(int startWidth, int endWidth) {
                    // With toasts disabled the collapse is skipped, leaving the frame visible at
                    // its expanded width.
                    if (toastAllowed) {
                        animateToastWidth(startWidth, endWidth, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Restores both widths to WRAP_CONTENT so the next showToast
                                // measures its new text afresh.
                                flRewardToast.setVisibility(INVISIBLE);
                                tvRewardToastSubstitutes.setVisibility(GONE);
                                ViewGroup.LayoutParams layoutParams = flRewardToast.getLayoutParams();
                                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                flRewardToast.setLayoutParams(layoutParams);

                                layoutParams = llRewardToast.getLayoutParams();
                                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                llRewardToast.setLayoutParams(layoutParams);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                }
            };

            tvRewardToastOver.setVisibility(GONE);

            flRewardToast.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            tvRewardLabel.setText(Html.fromHtml(msg));
        }
    }

    public void setType(int viewType) {
        this.type = viewType;
    }

    /**
     * Resizes only flRewardToast, over 300 ms at a linear rate; the listener may be null when no
     * end action is needed.
     */
    private void animateToastWidth(int startWidth, int endWidth, Animator.AnimatorListener animatorListener) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startWidth, endWidth);
        valueAnimator.setDuration(300);
        valueAnimator.setRepeatCount(0);
        valueAnimator.addUpdateListener(animation -> onToastWidthChanged(animation));
        if (animatorListener != null) {
            valueAnimator.addListener(animatorListener);
        }
        valueAnimator.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.interpolator.linear));
        valueAnimator.start();
    }

    /**
     * Called on each frame; writing the layout params requests a new layout at the animated width.
     */
    private void onToastWidthChanged(ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = flRewardToast.getLayoutParams();
        layoutParams.width = (int) animation.getAnimatedValue();
        flRewardToast.setLayoutParams(layoutParams);
    }

    /**
     * Clicks are routed to the income container instead of this whole view.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        newsIncomeContainer.setOnClickListener(l);
    }

    /**
     * A running step is cancelled right away. resume only clears the flag; startTimer or
     * startProgress must be called again.
     */
    public void pause() {
        animating = false;
        stopped = true;
        if (stepAnimator != null) {
            stepAnimator.cancel();
        }
    }

    public void resume() {
        stopped = false;
    }

    /**
     * Only collapseToast checks this flag, so a later showToast still expands and shows the toast.
     */
    public void disableToast() {
        toastAllowed = false;
    }

    /**
     * Runs on a normal end and also after cancel, since ValueAnimator calls onAnimationEnd after
     * cancel; animating is cleared first so a later start can proceed.
     */
    private Animator.AnimatorListener endListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animating = false;
            // A pause ends the chain here; nothing restarts until startTimer or startProgress.
            if (stopped)
                return;
            if (rewardEnabled) {
                if (!repeating) {
                    // Step mode chains the next one-second step from the current progress.
                    startTimer(totalTime);
                } else {
                    // Segment mode reports onComplete once the segment reached 100, otherwise
                    // onSegmentEnd; e.g. startProgress(60, 100, 4) ends at 100 and reports
                    // onComplete.
                    if (progress >= 100) {
                        if (rewardEnabled && actionListener != null) {
                            actionListener.onComplete();
                        }
                    } else {
                        if (rewardEnabled && actionListener != null) {
                            actionListener.onSegmentEnd();
                        }
                    }
                }
            } else {
                // Disabled during a step: the ring is cleared.
                mCircleProgress.setProgress(0);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Disabling or pausing cancels the animator on its next frame.
            if (!rewardEnabled || stopped) {
                animation.cancel();
                return;
            }
            if (animating) {
                float progressPercent = (float) animation.getAnimatedValue();
                progress = progressPercent;
                // Passing a full circle wraps the progress and reports completion once
                if (progressPercent > 100 && !repeating) {
                    // E.g. a frame at 101.2 becomes 1.2; rewardGiven keeps later frames of the
                    // same step from reporting again.
                    progress -= 100;
                    if (rewardEnabled && !rewardGiven && actionListener != null) {
                        rewardGiven = true;
                        actionListener.onComplete();
                    }
                }

                if (actionListener != null) {
                    actionListener.onProgress(progress);
                }
                mCircleProgress.setProgress(progress);
            } else {
                // Frames arriving after animating was cleared cancel their own animator.
                animation.cancel();
            }
        }
    };

    /**
     * onProgress receives each frame's value as shown on the ring; onComplete comes from a wrap in
     * step mode or a segment reaching 100, onSegmentEnd from a segment ending short of 100.
     */
    public interface ActionListener {
        void onProgress(float progressInProgress);

        void onSegmentEnd();

        void onComplete();
    }
}
