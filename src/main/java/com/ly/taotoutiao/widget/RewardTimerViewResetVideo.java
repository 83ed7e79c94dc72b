/*
 * Shows a circular reward ring that turns continuously, one full turn per cycle of a given number
 * of seconds, together with the same toast banner as the step-based timer. start stores the cycle
 * length, and animateNextStep animates progress by 100 from its current value; the animator's end
 * listener calls animateNextStep again, so cycles repeat until stop, release or disabling breaks
 * the chain. The running, paused, disabled and finished flags are shared by the cycle loop, the
 * per-frame listener and the delayed toast callbacks. Each frame wraps progress above 100 and
 * reports it through onProgress, and each counted wrap through onRoundCross.
 */
package com.ly.taotoutiao.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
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
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.widget.anim.SimpleAnimator;

public class RewardTimerViewResetVideo extends FrameLayout {
    private static final String TAG = "RewardTimerViewResetVideo";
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
    @BindView(R.id.btn_video_reward_rule)
    public TextView btnVideoRewardRule;

    private VideoActionListener actionListener;
    /**
     * running is true from start() until animateNextStep meets a blocking flag; while it is true,
     * start() only updates the stored cycle length.
     */
    private boolean running;
    private boolean paused;
    /**
     * finished is set only by release() and is never cleared here, so a released view never turns
     * or shows a toast again.
     */
    private boolean finished;
    private boolean disabled;
    /**
     * Latest cycle animator, kept so stop() can cancel it; each cycle overwrites it.
     */
    private SimpleAnimator progressAnimator;

    /**
     * Length of one full turn in seconds, multiplied by 1000 when each cycle starts; a change
     * therefore applies from the next cycle.
     */
    private int duration;
    /**
     * Logical ring progress, kept in the 0 to 100 range by the wrap in progressListener; each
     * cycle starts from this value.
     */
    private float progress;

    public RewardTimerViewResetVideo(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RewardTimerViewResetVideo(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RewardTimerViewResetVideo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor routes here, so the bound views exist before any other method runs.
     */
    private void initView(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.layout_reward_timer_reset, this);
        ButterKnife.bind(this, view);
    }

    public void setOnActionListener(VideoActionListener l) {
        actionListener = l;
    }

    /**
     * Disabling shows the disabled label and empties the drawn ring but keeps the progress field;
     * animateNextStep also stops the cycle chain while disabled.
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
     * Unlike the step-based timer, this also redraws the ring at once unless disabled; a running
     * cycle keeps its own start and end values and will overwrite this on its next frame.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        if (!disabled) {
            mCircleProgress.setProgress(this.progress);
        }
    }

    /**
     * The duration is stored even when already running, but only the first call starts the chain.
     */
    public void start(int duration) {
        this.duration = duration;
        if (!running) {
            running = true;
            animateNextStep();
        }
    }

    /**
     * With progress 40 and a duration of 30, one cycle animates from 40 to 140 over 30000 ms; the
     * ring wraps to 0 as it passes 100 and ends back at 40.
     */
    private void animateNextStep() {
        if (running && !disabled && !paused && !finished) {
            float beginProgress = progress;
            float endProgress = progress + 100f;
            int seconds = duration;
            animateProgress(beginProgress, endProgress, seconds * 1000);
        } else {
            // Any blocking flag ends the chain; a new start() call is needed to turn again.
            running = false;
        }
    }

    /**
     * Each cycle gets a fresh animator with the shared progress and finish listeners.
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
            // Once disabled or released, the animation cancels itself on its next frame; stop()
            // cancels it at once.
            if (!disabled && !paused && running && !finished) {
                float nextProgress = (float) animation.getAnimatedValue();
                LogUtils2.d(TAG,"nextProgress=" + nextProgress);
                int intNextProgress = (int) nextProgress;
                // The ring's current value, truncated, stands for the progress before this frame
                // in the turn test.
                int currentProgress = (int) mCircleProgress.getCurrentProgress();
                // A turn counts when a frame's whole part reaches 100 while the ring has not
                // wrapped yet, before the wrap below.
                if (intNextProgress >= FULL_PROGRESS && currentProgress < FULL_PROGRESS
                        && nextProgress - currentProgress < FULL_PROGRESS) {
                    // The third test skips frames that jump a whole turn or more past the shown
                    // value, so a shown 0 followed by 100.5 is not counted.
                    if (actionListener != null) {
                        actionListener.onRoundCross();
                        LogUtils2.d(TAG,"onRoundCross");
                    }
                }
                // Only values strictly above 100 wrap, so exactly 100 stays and is reset in onEnd.
                if (nextProgress > 100) {
                    nextProgress = nextProgress - FULL_PROGRESS;
                }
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

        @Override
        public void onEnd(SimpleAnimator animation) {
            // A cycle ending exactly on 100 restarts from 0 rather than from 100, so the next
            // cycle runs 0 to 100.
            if (progress == FULL_PROGRESS) {
                progress = 0f;
            }
            animateNextStep();
        }
    };


    public interface VideoToastListener {
        void onDismiss();
    }

    /**
     * The toast grows from the placeholder's width to its full width, stays for about 2000 ms,
     * then shrinks back and calls dismissListener. Each delayed step checks finished first.
     */
    public void showToast(String tip, final VideoToastListener dismissListener) {
        if (!finished) {
            ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once so the sizing and timers run only for the first layout pass
                    // after this call.
                    flRewardToast.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    final int beginWidth = tvRewardToastSubstitutes.getWidth();
                    final int endWidth = flRewardToast.getWidth();
                    int llWidth = llRewardToast.getWidth();
                    ViewGroup.LayoutParams llParams = llRewardToast.getLayoutParams();
                    // Pins the container to its measured width so it does not resize while the
                    // toast's width animates.
                    llParams.width = llWidth;
                    llRewardToast.setLayoutParams(llParams);
                    animateToastWidth(beginWidth, endWidth, null);

                    flRewardToast.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!finished) {
                                flRewardToast.setVisibility(VISIBLE);
                                tvRewardToastSubstitutes.setVisibility(INVISIBLE);
                            }
                        }
                    }, 30L);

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
            // Registered before setText so the layout pass caused by the new text triggers it.
            flRewardToast.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            tvRewardToast.setText(Html.fromHtml(tip));
        }
    }

    /**
     * Animates flRewardToast's width over 300 ms, truncating each frame's value to whole pixels;
     * it cancels itself once finished is set.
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
     * Cancels the current cycle; with running cleared, animateNextStep only leaves running false.
     */
    public void stop() {
        running = false;
        paused = true;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    /**
     * Only clears paused; the ring turns again only after another start() call.
     */
    public void resume() {
        paused = false;
    }

    /**
     * Stops cycles, frame updates and pending toast callbacks for good.
     */
    public void release() {
        disabled = true;
        finished = true;
    }

    public interface VideoActionListener {
        void onProgress(float progress);

        void onRoundCross();//转过一圈
    }

}
