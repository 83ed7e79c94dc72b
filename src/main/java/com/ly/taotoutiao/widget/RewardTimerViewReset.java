/*
 * Shows a circular reward progress ring that works through a queue of timed steps, along with a
 * short tip line and a toast banner that grows and then shrinks. Callers queue Step objects with
 * enqueueSteps while the view is idle, then call start. advanceStep takes one step and animates
 * the ring from the current progress by that step's delta; the animator's end listener calls
 * advanceStep again until the queue is empty or a flag stops it. The running, paused, disabled and
 * finished flags are shared by the step loop, the per-frame listener and the delayed toast and tip
 * callbacks, and each of these checks them before touching views. Progress above 100 wraps back,
 * and each wrap is reported through onRoundCross alongside the per-frame onProgress calls.
 */
package com.ly.taotoutiao.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.anim.SimpleAnimator;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RewardTimerViewReset extends FrameLayout {
    private static final String TAG = "RewardTimerViewReset";
    /**
     * Progress units in one full turn; frame values above it are wrapped back by subtracting this
     * amount.
     */
    private static final float FULL_PROGRESS = 100f; //圆环的满环

    private Context context;
    @BindView(R.id.fl_reward_toast)
    FrameLayout flRewardToast;
    @BindView(R.id.tv_reward_toast_substitutes)
    TextView tvRewardToastSubstitutes;
    @BindView(R.id.tv_reward_toast)
    TextView tvRewardToast;
    @BindView(R.id.ll_reward_toast)
    LinearLayout llRewardToast;
    @BindView(R.id.mCircleProgress)
    MCircleProgressBar mCircleProgress;
    @BindView(R.id.tv_reward_disable)
    TextView tvRewardDisable;
    @BindView(R.id.tv_reward_tip)
    TextView tvRewardTip;
    @BindView(R.id.btn_video_reward_rule)
    public TextView btnVideoRewardRule;

    private ActionListener actionListener;
    /**
     * running is true from start() until advanceStep finds no step or a blocking flag; while it is
     * true, enqueueSteps ignores new steps and start() does nothing.
     */
    private boolean running;
    private boolean paused;
    /**
     * finished is set only by release() and is never cleared here, so a released view never
     * animates or shows a toast again.
     */
    private boolean finished;
    private boolean disabled;
    /**
     * Latest progress animator, kept so stop() can cancel it; each step overwrites it.
     */
    private SimpleAnimator progressAnimator;

    /**
     * Pending steps in FIFO order, created on first use by getSteps(); a step is removed as it
     * begins animating.
     */
    private Queue<Step> steps;
    /**
     * Logical ring progress, kept in the 0 to 100 range by the wrap in progressListener; each step
     * animates starting from this value.
     */
    private float progress;

    public RewardTimerViewReset(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RewardTimerViewReset(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RewardTimerViewReset(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor routes here, so the bound views exist before any other method runs; the
     * layout is inflated into this frame itself.
     */
    private void initView(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.layout_reward_timer_reset, this);
        ButterKnife.bind(this, view);
    }

    private Queue<Step> getSteps() {
        if (steps == null) {
            steps = new ConcurrentLinkedQueue<>();
        }
        return steps;
    }

    public void setOnActionListener(ActionListener l) {
        actionListener = l;
    }

    /**
     * Disabling shows the disabled label and empties the drawn ring, but leaves the progress field
     * alone, so a later step still starts from the old value.
     */
    @Override
    public void setEnabled(boolean enabled) {
        disabled = !enabled;
        if (!disabled) {
            tvRewardDisable.setVisibility(View.INVISIBLE);
        } else {
            tvRewardDisable.setVisibility(View.VISIBLE);
            mCircleProgress.setProgress(0f);
        }
    }

    /**
     * Only stores the value; the ring is not redrawn until the next step animates from it.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * Steps are accepted only while idle; a null or empty array adds nothing.
     */
    public void enqueueSteps(Step... steps) {
        if (!running) {
            if (steps != null && steps.length > 0) {
                for (Step step : steps) {
                    getSteps().offer(step);
                }
            }
        }
    }

    /**
     * A second call while running is ignored, so it cannot start a parallel animation chain.
     */
    public void start() {
        if (!running) {
            running = true;
            advanceStep();
        }
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * One step per call: it animates the ring, optionally shows a tip and fires the step's
     * callback; the animator's onEnd calls back here for the next step.
     */
    private void advanceStep() {
        if (!getSteps().isEmpty() && running && !disabled && !paused && !finished) {
            Step step = getSteps().poll();
            float progressDelta = step.progressDelta;
            int seconds = step.seconds;
            // With progress 80 and a step of 30 over 6 seconds, the ring animates from 80 to 110
            // over 6000 ms and wraps to 10 on the way.
            animateProgress(this.progress, this.progress + progressDelta, seconds * 1000);

            String tip = step.tipText;
            if (!TextUtils.isEmpty(tip)) {
                showTip(tip);
            }

            // The callback runs after the animation has been started, so it sees the step already
            // in motion.
            StepCallback callback = step.callback;
            if (callback != null) {
                callback.onStart();
            }
        } else {
            // An empty queue or any blocking flag ends the chain; only another start() call runs
            // steps queued later.
            running = false;
        }
    }

    /**
     * The tip stays visible for 2000 ms and is then hidden, unless release() has been called by
     * then.
     */
    private void showTip(String tip) {
        tvRewardTip.setText(tip);
        tvRewardTip.setVisibility(View.VISIBLE);
        tvRewardTip.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!finished) {
                    tvRewardTip.setVisibility(View.INVISIBLE);
                }
            }
        }, 2000L);
    }

    /**
     * Each step gets a fresh animator with the shared progress and finish listeners attached.
     */
    private void animateProgress(float start, float end, long duration) {
        SimpleAnimator animator = SimpleAnimator.ofFloat(start, end);
        progressAnimator = animator;
        animator.setDuration(duration);
        animator.addUpdateListener(progressListener);
        animator.addListener(finishListener);
        animator.start();
    }

    private SimpleAnimator.UpdateListener progressListener = new SimpleAnimator.UpdateListener() {
        @Override
        public void onUpdate(SimpleAnimator animation) {
            // Once disabled or released, the running animation cancels itself on its next frame
            // instead of moving the ring; stop() cancels it at once.
            if (!disabled && !paused && running && !finished) {
                float nextProgress = (float) animation.getAnimatedValue();
                int intNextProgress = (int)nextProgress;
                // The ring's current value, truncated, stands for the progress before this frame
                // in the turn test below.
                int currentProgress = (int)mCircleProgress.getCurrentProgress();
                // A turn is counted when a frame's whole part reaches 100 while the ring has not
                // wrapped yet, before the wrap below. For example, 98.2 followed by 101.5 counts.
                if(intNextProgress >= FULL_PROGRESS && currentProgress < FULL_PROGRESS
                        && nextProgress - currentProgress < FULL_PROGRESS){
                    // The third test skips frames that jump a whole turn or more past the shown
                    // value: from a shown 0, a frame of 100.5 gives a gap of 100.5 and is not
                    // counted.
                    if(actionListener != null){
                        actionListener.onRoundCross();
                    }
                }
                // Only values strictly above 100 wrap, so 110 becomes 10, while exactly 100 stays
                // and is reset in onEnd.
                if (nextProgress > 100) {
                    nextProgress = nextProgress - FULL_PROGRESS;
                }
                // The wrapped value is stored, drawn and reported, so listeners only see values in
                // the wrapped range.
                progress = nextProgress;
                mCircleProgress.setProgress(progress);
                if (actionListener != null) {
                    actionListener.onProgress(progress);
                }
            } else {
                animation.cancel();
            }
        }
    };

    private SimpleAnimator.Listener finishListener = new SimpleAnimator.Listener() {
        @Override
        public void onStart(SimpleAnimator animation) {

        }

        @Override
        public void onCancel(SimpleAnimator animation) {

        }

        @Override
        public void onRepeat(SimpleAnimator animation) {

        }

        // A step that ends exactly on 100, such as 70 plus 30, resets to 0 so the next step begins
        // a new turn instead of starting at 100.
        @Override
        public void onEnd(SimpleAnimator animation) {
            if (progress == FULL_PROGRESS) {
                progress = 0f;
            }
            advanceStep();
        }
    };


    public interface ToastDismissListener {
        void onDismiss();
    }

    /**
     * The toast is sized from a real layout pass: it grows from the placeholder's width to its
     * full width, stays for about 2000 ms, then shrinks back and calls dismissListener. The tip is
     * rendered as HTML.
     */
    public void showToast(String tip, final ToastDismissListener dismissListener) {
        if (!finished) {
            ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once so the sizing and timers run only for the first layout pass
                    // after this call.
                    flRewardToast.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // beginWidth is the collapsed placeholder's width and endWidth the full
                    // toast's natural width; both are captured as they are now, before any width
                    // changes.
                    final int beginWidth = tvRewardToastSubstitutes.getWidth();
                    final int endWidth = flRewardToast.getWidth();
                    int llWidth = llRewardToast.getWidth();
                    ViewGroup.LayoutParams llParams = llRewardToast.getLayoutParams();
                    // Pins the container to its measured width so it does not resize while the
                    // toast's width animates.
                    llParams.width = llWidth;
                    llRewardToast.setLayoutParams(llParams);
                    animateToastWidth(beginWidth, endWidth, null);

                    // The full toast is revealed and the placeholder hidden 30 ms after the grow
                    // animation starts.
                    flRewardToast.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!finished) {
                                flRewardToast.setVisibility(VISIBLE);
                                tvRewardToastSubstitutes.setVisibility(INVISIBLE);
                            }
                        }
                    }, 30L);

                    // After 2000 ms the toast shrinks back to the placeholder's width.
                    flRewardToast.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!finished) {
                                animateToastWidth(endWidth, beginWidth, new SimpleAnimator.Listener() {
                                    @Override
                                    public void onStart(SimpleAnimator animation) {
                                    }

                                    @Override
                                    public void onCancel(SimpleAnimator animation) {

                                    }

                                    @Override
                                    public void onRepeat(SimpleAnimator animation) {

                                    }

                                    @Override
                                    public void onEnd(SimpleAnimator animation) {
                                        if (!finished) {
                                            flRewardToast.setVisibility(INVISIBLE);
                                            tvRewardToastSubstitutes.setVisibility(VISIBLE);
                                            // Both widths go back to WRAP_CONTENT so the next
                                            // showToast measures natural sizes again.
                                            ViewGroup.LayoutParams layoutParams = flRewardToast.getLayoutParams();
                                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                            flRewardToast.setLayoutParams(layoutParams);
                                            ViewGroup.LayoutParams llParams = llRewardToast.getLayoutParams();
                                            llParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                            llRewardToast.setLayoutParams(llParams);
                                            if (dismissListener != null) {
                                                dismissListener.onDismiss();
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }, 2000L);

                }
            };
            // Registered before setText so the layout pass caused by the new text triggers the
            // listener.
            flRewardToast.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            tvRewardToast.setText(Html.fromHtml(tip));
        }
    }

    /**
     * Animates flRewardToast's width over 300 ms, truncating each frame's value to whole pixels;
     * once finished is set, the animation cancels itself on its next frame.
     */
    private void animateToastWidth(int beginWidth, int endWidth, SimpleAnimator.Listener listener) {
        if (!finished) {
            SimpleAnimator animator = SimpleAnimator.ofFloat(beginWidth, endWidth);
            animator.setDuration(300);
            animator.addUpdateListener(new SimpleAnimator.UpdateListener() {
                @Override
                public void onUpdate(SimpleAnimator animation) {
                    if (!finished) {
                        ViewGroup.LayoutParams layoutParams = flRewardToast.getLayoutParams();
                        layoutParams.width = (int) animation.getAnimatedValue();
                        flRewardToast.setLayoutParams(layoutParams);
                    } else {
                        animation.cancel();
                    }
                }
            });
            if (listener != null) {
                animator.addListener(listener);
            }
            animator.start();
        }
    }

    /**
     * Clicks are routed to the ring only, not to the whole frame.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        mCircleProgress.setOnClickListener(l);
    }

    /**
     * Cancels the current step; with running cleared, any later advanceStep call only leaves
     * running false.
     */
    public void stop() {
        running = false;
        paused = true;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    /**
     * Only clears paused; the ring does not move again until start() is called.
     */
    public void resume() {
        paused = false;
    }

    /**
     * Stops the step loop, per-frame updates and pending toast and tip callbacks for good, since
     * finished is never cleared.
     */
    public void release() {
        disabled = true;
        finished = true;
    }

    /**
     * onProgress gets each frame's value after wrapping; onRoundCross fires once per counted turn.
     */
    public interface ActionListener {
        void onProgress(float progress);

        void onRoundCross();//转过一圈
    }

    public interface StepCallback {
        void onStart();
    }

    /**
     * One queued stage: add progressDelta over seconds, optionally showing tipText and calling
     * callback when the stage begins; callback is null with the three-argument constructor.
     */
    public static class Step {

        float progressDelta;
        int seconds;
        String tipText;
        StepCallback callback;

        public Step(float progressDelta, int seconds, String tipText) {
            this.progressDelta = progressDelta;
            this.seconds = seconds;
            this.tipText = tipText;
        }

        public Step(float progressDelta, int seconds, String tipText, StepCallback callback) {
            this.progressDelta = progressDelta;
            this.seconds = seconds;
            this.tipText = tipText;
            this.callback = callback;
        }
    }

}
