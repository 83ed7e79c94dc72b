/*
 * Shows a circular reward ring that advances in timed runs and reports each frame and each pass
 * through 100 to an ActionListener. start(seconds) sets running and animates progress by
 * 100/totalTime percent per second for that many seconds with one FloatAnimator; stepListener
 * wraps values past 100, and stateListener clears running at the end, so each run must be started
 * anew. The disabled, stopped, running and finished flags are shared by start, pause, resume,
 * finish and setEnabled, and disabled, stopped, finished or a cleared running flag cancels the
 * animator on its next frame. showTip plays a scale animation on a tip text, and setEnabled defers
 * its view changes until that animation ends.
 */
package com.ly.taotoutiao.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.widget.animation.FloatAnimator;

public class RewardTimerViewGame extends FrameLayout {
    private static final String TAG = "RewardTimerViewGame";
    private static final float MAX_PROGRESS = 100;
    @BindView(R.id.mCircleProgress)
    MCircleProgressBar mCircleProgress;
    @BindView(R.id.tv_reward_tip)
    TextView tvRewardTip;
    @BindView(R.id.tv_reward_disable)
    TextView tvRewardDisable;
    @BindView(R.id.btn_video_reward_rule)
    public TextView btnVideoRewardRule;

    private Context context;
    private float progress;
    /**
     * Set by setEnabled(false) and by finish; while set, setCurrentProgress does not redraw and no
     * run starts.
     */
    private boolean disabled;
    private ActionListener actionListener;
    /**
     * Set only by finish and never cleared here, so start and showTip stay inert afterwards.
     */
    private boolean finished;
    private int seconds;
    /**
     * Prevents overlapping runs; cleared at run end, by pause, or when startAnimation refuses to
     * start.
     */
    private boolean running;
    private boolean stopped;
    /**
     * Seconds for a full circle; 30 unless setTotalTime gives a nonzero value.
     */
    private int totalTime = 30;
    private boolean tipAnimating = false;
    /**
     * Most recent animator, held so pause can cancel it.
     */
    private FloatAnimator stepAnimator;
    Animation tipAnimation;

    public RewardTimerViewGame(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RewardTimerViewGame(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RewardTimerViewGame(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The tip animation is loaded once and reused; its end re-applies the enabled state that
     * setEnabled skipped while it played.
     */
    private void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.layout_reward_timer_game, this);
        ButterKnife.bind(this, view);

        tipAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_anim_show);
        tipAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tipAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tipAnimating = false;
                setEnabled(!disabled);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void setOnActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        disabled = !enabled;
        // While the tip animates, view changes wait. On tip end, the current state is
        // re-applied.
        if (tipAnimating)
            return;
        if (!disabled) {
            tvRewardDisable.setVisibility(View.INVISIBLE);
            mCircleProgress.setEnabled(true);
        } else {
            tvRewardDisable.setVisibility(View.VISIBLE);
            mCircleProgress.setProgress(0);
            mCircleProgress.setEnabled(false);
        }
    }

    /**
     * progress is stored even when disabled, so the next run starts from it; only the ring is left
     * unchanged.
     */
    public void setCurrentProgress(float progress) {
        this.progress = progress;
        if (!disabled) {
            mCircleProgress.setProgress(this.progress);
        }
    }

    /**
     * A call during an active run is ignored, including its seconds. stopped is cleared here, so
     * start also resumes after pause.
     */
    public void start(int seconds) {
        if (!running) {
            this.seconds = seconds;
            running = true;
            stopped = false;
            startAnimation();
        }
    }

    /**
     * Zero is ignored, so the per-second step in startAnimation always divides by a nonzero value.
     */
    public void setTotalTime(int totalTime) {
        if (totalTime == 0)
            return;
        this.totalTime = totalTime;
    }

    /**
     * E.g. totalTime 30 and seconds 5 animate from progress to progress + 16.67 over 5000 ms; if
     * disabled, stopped or finished, running is cleared instead and nothing animates.
     */
    private void startAnimation() {
        if (running && !disabled && !stopped && !finished) {
            animateProgress(progress, progress + MAX_PROGRESS / totalTime * seconds, seconds * 1000);
        } else {
            running = false;
        }
    }

    private void animateProgress(float from, float to, long duration) {
        final FloatAnimator animator = FloatAnimator.ofFloat(from, to);
        stepAnimator = animator;
        animator.setDuration(duration);
        animator.addUpdateListener(stepListener);
        animator.addListener(stateListener);
        animator.start();
    }

    private FloatAnimator.UpdateListener stepListener = new FloatAnimator.UpdateListener() {
        @Override
        public void onAnimationUpdate(FloatAnimator animation) {
            if (disabled || stopped || !running || finished) {
                animation.cancel();
                return;
            }
            float nextProgress = animation.getAnimatedValue();
            LogUtils2.log(TAG, "====================nextProgress=====" + nextProgress);
            // tempProgress is the ring's value before this frame; e.g. ring 98.5 and next 100.2
            // fire onFullProgress, but on the following frame the ring shows 0.2 and next 100.5
            // differs by more than 100, so it does not fire again.
            int tempProgress = ((int) mCircleProgress.getCurrentProgress());
            // Fires on the frame that reaches 100 while the shown ring has not wrapped yet.
            if ((int) nextProgress >= 100 && tempProgress < 100 && nextProgress - tempProgress < 100) {
                if (actionListener != null)
                    actionListener.onFullProgress();
            }
            // Values just past 100 restart the circle; exactly 100 is kept and shown as full.
            if (nextProgress > MAX_PROGRESS) {
                nextProgress -= MAX_PROGRESS;
            }
            progress = nextProgress;
            mCircleProgress.setProgress(progress);
            if (actionListener != null)
                actionListener.onProgress(progress);
        }
    };

    private FloatAnimator.AnimatorListener stateListener = new FloatAnimator.AnimatorListener() {
        @Override
        public void onAnimationStart(FloatAnimator animation) {

        }

        @Override
        public void onAnimationEnd(FloatAnimator animation) {
            // A run ending exactly at 100 restarts the stored progress at 0 so the next run begins
            // a new circle; running is cleared so start can run again.
            if (progress == 100)
                progress = 0;
            running = false;
        }

        @Override
        public void onAnimationCancel(FloatAnimator animation) {

        }

        @Override
        public void onAnimationRepeat(FloatAnimator animation) {

        }
    };

    /**
     * tipAnimating is set at once, before the animation's own start callback, so setEnabled calls
     * made in between are deferred too.
     */
    public void showTip(String msg) {
        if (finished)
            return;
        tvRewardTip.setText(msg);
        tvRewardTip.startAnimation(tipAnimation);
        tipAnimating = true;
    }

    /**
     * The running animator is cancelled right away. resume only clears the flag; start must be
     * called again.
     */
    public void pause() {
        running = false;
        stopped = true;
        if (stepAnimator != null) {
            stepAnimator.cancel();
        }
    }

    public void resume() {
        stopped = false;
    }

    /**
     * Only flags change; views keep their state, and a running animator cancels on its next frame.
     */
    public void finish() {
        disabled = true;
        finished = true;
    }

    public interface FinishListener {
        void onFinish();
    }

    /**
     * onFullProgress fires once per pass through 100; onProgress fires on every frame with the
     * wrapped value.
     */
    public interface ActionListener {
        void onFullProgress();

        void onProgress(float progressInProgress);
    }
}
