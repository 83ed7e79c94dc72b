/*
 * A circular progress widget that drives an MCircleProgressBar with ObjectAnimators and reports
 * progress and completion to an ActionListener. startSteps, startSpeedUp and startTimed set a mode
 * and call runAnimator. The shared updateListener reports each frame and detects the value
 * reaching 100, while animatorListener chains the next animation by mode when one ends. The flags
 * enabled, stopped and animating gate every start: stop cancels the running animator, and resume
 * must be called before a start is accepted again. showToast measures widths after a layout pass,
 * widens the toast frame, then narrows it again after two seconds unless disableToast was called.
 */
package com.ly.taotoutiao.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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
import com.ly.taotoutiao.utils.LogUtils2;

public class RewardTimerView_Left extends FrameLayout {
	private static final String TAG = "RewardTimerView_Left";

	/**
	 * These values pick the branch animatorListener takes when an animation ends; MODE_TIME has no
	 * branch there, so a timed run ends after a single animator.
	 */
	public static final int MODE_STEP = 0;//分step模式
	public static final int MODE_SPEED_UP = 1;//闯关加速模式
	public static final int MODE_TIME = 2;//分时间模式
	public static final int MODE_RESET = 3;//重置流程


    @BindView(R.id.tv_reward_toast_substitutes)
    TextView tvRewardToastSubstitutes;
    @BindView(R.id.tv_reward_toast)
    TextView tvRewardToast;
    @BindView(R.id.ll_reward_toast)
    LinearLayout llRewardToast;
    @BindView(R.id.fl_reward_toast)
    FrameLayout flRewardToast;
    @BindView(R.id.btn_video_reward_rule)
    public TextView btnVideoRewardRule;
    @BindView(R.id.mCircleProgress)
    MCircleProgressBar mCircleProgress;
    @BindView(R.id.tv_reward_speedup)
    TextView tvRewardSpeedup;

	/**
	 * Every animator built by runAnimator shares this listener; each frame copies the bar's
	 * current value into progress and passes it to onProgress.
	 */
	private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
		public void onAnimationUpdate(ValueAnimator animation) {
			// Disabling takes effect on the next frame of whatever animator is running; stop
			// cancels it at once.
			if (!enabled || stopped) {
				animation.cancel();
				return;
			}
			progress = mCircleProgress.getCurrentProgress();

			if (animating) {
				int anim = (int) Float.parseFloat(animation.getAnimatedValue().toString());
				int progresss = (int) progress;
				// Both values are truncated to int, so this fires on the frame where the animated
				// value first reaches 100 while the bar still reports a value below 100.
				if (anim >= 100 && progresss < 100) {
					if (mode == MODE_STEP) {
						// callbackSent limits onStepComplete(0) to one call until startSteps
						// clears it again.
						if (enabled && !callbackSent) {
							if (actionListener != null) {
								callbackSent = true;
								actionListener.onStepComplete(0);
							}
						}

					} else if (mode == MODE_SPEED_UP) {
						LogUtils2.log(TAG,"//阶段模式，进度达到100主动停止");
						// finishRound clears the speed-up state and reports onStepComplete(1).
						finishRound();
					}
				}
				if (actionListener != null) {
					actionListener.onProgress(progress);
				}
			}else{
				// Reached when animating is false, for example after stop, so a leftover animator
				// is cancelled on its next frame.
				animation.cancel();
			}
		}
	};

	private int mode;
	/**
	 * Last value read from the bar; chained animations start from it, so each step continues from
	 * where the previous one ended.
	 */
	private float progress;
	/**
	 * Static, so every instance shares it: once one speed-up round has applied its bonus, the
	 * others see it as used until finishRound clears it.
	 */
	public static boolean lastSpeedUp;
	/**
	 * stepIndex counts the speed-up animations that have ended in the current round.
	 */
	private int totalSteps,stepIndex;
	private int maxSteps;
	private int speedUpBonus;
	/**
	 * Share of the circle that one step advances, 100 / totalSteps; for example, 5 steps give 20.
	 */
	private float stepSize;
	/**
	 * True from a start until onAnimationEnd; the start methods refuse to run while it is set, so
	 * only one chain runs at a time.
	 */
	private boolean animating;
	private ActionListener actionListener;
	private boolean callbackSent;
	private boolean stopped;
	private boolean enabled;
	private boolean toastEnabled;
	private Context context;
	private boolean speedUp;
	/**
	 * Newest animator, kept so that stop can cancel it.
	 */
	private ValueAnimator stepAnimator;

	private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {
			// Cleared first so that a chained runAnimator or startSteps below is allowed to set it
			// again.
			animating = false;

			if (stopped) {
				return;
			}
			if (enabled) {
				if (mode == MODE_STEP) {
					// MODE_STEP restarts from the current progress through startSteps, which also
					// clears callbackSent, so steps keep repeating until the view is disabled or
					// stopped.
					startSteps(progress, totalSteps);
				}
				else if (mode == MODE_SPEED_UP) {
					LogUtils2.log(RewardTimerView_Left.class.getName(),"=====================lastSeepUp="+lastSpeedUp+"==========isSpeedUp="+speedUp);
					stepIndex++;
					// The bonus branch is entered at most once per round, because lastSpeedUp is
					// set at once; for example, with totalSteps 10 and speedUpBonus 3, the first
					// end animates from p to p + 30 over one second.
					if(speedUp && !lastSpeedUp){
						lastSpeedUp = true;
						if(stepIndex<maxSteps){
							if(stepIndex==1){//如果是第一次加速
								//加速提示动画
								animating = true;
								tvRewardSpeedup.setText(String.format("+%s秒",speedUpBonus));
								tvRewardSpeedup.setVisibility(View.VISIBLE);
								btnVideoRewardRule.setVisibility(View.GONE);
								btnVideoRewardRule.postDelayed(new Runnable() {
									@Override
									public void run() {
										if(tvRewardSpeedup!=null && btnVideoRewardRule!=null){
											tvRewardSpeedup.setVisibility(View.GONE);
											btnVideoRewardRule.setVisibility(View.VISIBLE);
										}
									}
								}, 2000);
								runAnimator(progress, progress + speedUpBonus*stepSize, 1000);
							}else if(stepIndex>1){//第一次加速走完，继续走
								animating = true;
								runAnimator(progress, progress + stepSize, 1000);
							}
						}
						// onAnimationFinished is sent only from this bonus branch, not after
						// ordinary steps.
						if(enabled){
							if (actionListener != null) {
								//动画走完，通知业务层
								LogUtils2.log(RewardTimerView_Left.class.getName(),"=================onAnimFinish==");
								actionListener.onAnimationFinished();
							}
						}
					}else{
						// Without a pending bonus, one stepSize is added per animation; with
						// maxSteps 3 the ends at stepIndex 1 and 2 chain further, and at 3 no
						// animator starts, so the round runs three animations in all.
						if (stepIndex < maxSteps) {//加油
							LogUtils2.log(TAG,"//本次步数未走完，走到第"+stepIndex+"步");
							animating = true;
							runAnimator(progress, progress + stepSize, 1000);
						}
					}
				}else if(mode == MODE_RESET){
					// At or below 20, the bar runs once from 20 to 100; on the next end, progress
					// is near 100, so onStepComplete(3) is reported.
					if (progress <= 20) {
						animating = true;
						runAnimator(20, 100, 1000);
					}else{
						if (enabled) {
							if (actionListener != null) {
								actionListener.onStepComplete(3);
							}
						}
					}
				}
			}else{
				// If the view is disabled when an animation ends, only the bar is zeroed; the
				// progress field keeps its last value.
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


	public RewardTimerView_Left(@NonNull Context context) {
		super(context);
		init(context);
	}

	public RewardTimerView_Left(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RewardTimerView_Left(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		toastEnabled = true;
		enabled = true;
		// The layout must be inflated into this frame before ButterKnife.bind, or the bound ids
		// would not exist.
		LayoutInflater.from(context).inflate(R.layout.layout_reward_timer_left, this, true);
		ButterKnife.bind(this,this);
	}

	@Override
	public void setEnabled(boolean set) {
		// enabled is set before setProgress(0), so that call also takes its disabled branch and
		// zeroes both the field and the bar.
		this.enabled = set;
		if (set) {
			btnVideoRewardRule.setBackground(context.getResources().getDrawable(R.drawable.coin_bg));
		}else{
			btnVideoRewardRule.setBackground(context.getResources().getDrawable(R.drawable.coin_gray_bg));
			setProgress(0);
		}
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	public void setOnActionListener(ActionListener listener) {
		this.actionListener = listener;
	}

	/**
	 * While the view is disabled, any value passed in is replaced by 0.
	 */
	public void setProgress(float progress) {
		if (enabled) {
			this.progress = progress;
			mCircleProgress.setProgress(progress);
		}else{
			this.progress = 0;
			mCircleProgress.setProgress(0);
		}
	}

	/**
	 * For example, steps 4 gives stepSize 25, so a start from 50 animates to 75 over one second.
	 */
	public void startSteps(float startFrom, int steps) {
		if (!enabled || stopped || animating) {
			return;
		}
		this.mode = MODE_STEP;
		this.callbackSent = false;
		this.totalSteps = steps;
		this.stepSize = 100.0f / steps;
		this.progress = startFrom;
		this.animating = true;
		runAnimator(startFrom, startFrom + this.stepSize, 1000);
	}

	/**
	 * Starts from the stored progress rather than a passed value and resets stepIndex to 0;
	 * speedUp is true only for a positive bonus.
	 */
	public void startSpeedUp(int totalSteps, int maxSteps,int speedUpBonus) {
		if (!enabled || stopped || animating) {
			return;
		}
		this.mode = MODE_SPEED_UP;
		this.speedUpBonus = speedUpBonus;
		if(speedUpBonus>0){
			speedUp = true;
		}else{
			speedUp = false;
		}
		this.totalSteps = totalSteps;
		this.maxSteps = maxSteps;
		this.stepSize = 100.0f / totalSteps;
		this.animating = true;
		this.stepIndex = 0;
		runAnimator(progress, progress + this.stepSize, 1000);
	}

	/**
	 * seconds is converted to milliseconds and truncated, so 2.5 gives 2500.
	 */
	public void startTimed(float startFrom,float endTo,float seconds) {
		if (!enabled || stopped || animating) {
			return;
		}
		this.mode = MODE_TIME;
		this.animating = true;
		runAnimator(startFrom, endTo, (long) (seconds * 1000));
	}

	private void runAnimator(float from,float to,long duration) {
		// ObjectAnimator drives the "progress" property through the bar's setProgress setter; each
		// call builds a fresh animator that carries both shared listeners.
		ValueAnimator objectAnimator = ObjectAnimator.ofFloat(mCircleProgress, "progress", from,to);
		stepAnimator = objectAnimator;
		objectAnimator.setDuration(duration);
		objectAnimator.setRepeatCount(0);
		objectAnimator.addUpdateListener(updateListener);
		objectAnimator.addListener(animatorListener);
		// A linear interpolator keeps the frame value proportional to elapsed time.
		objectAnimator.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.interpolator.linear));
		objectAnimator.start();
	}

	/**
	 * Resetting the static lastSpeedUp lets the next round apply a bonus again.
	 */
	private void finishRound() {
		if(stopped){
			return;
		}
		if (enabled) {
			LogUtils2.log(TAG,"//阶段模式因为进度达到100而被停止，则调用一轮完成回调(不论是否加速)");
			lastSpeedUp = false;
			speedUpBonus = 0;
			speedUp = false;
			if (enabled) {
				if (actionListener != null) {
					actionListener.onStepComplete(1);
				}
			}
		}else{
			mCircleProgress.setProgress(0);
		}
	}

	/**
	 * When the view is disabled or stopped, the method returns at once and the callback is never
	 * invoked.
	 */
	public void showToast(String text, final ToastCallback callback) {
		if (!enabled || stopped) {
			return;
		}

		ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself on its first call, so each showToast measures only
				// once.
				flRewardToast.getViewTreeObserver().removeOnGlobalLayoutListener(this);

				// The substitute text's width is the collapsed size and the frame's width is the
				// expanded size; pinning the LinearLayout to its current width keeps it from
				// resizing while the frame animates.
				final int contentWidth = tvRewardToastSubstitutes.getWidth();
                final int flRewardWidth = flRewardToast.getWidth();
				final int llWith = llRewardToast.getWidth();
				ViewGroup.LayoutParams layoutParams = llRewardToast.getLayoutParams();
				layoutParams.width = llWith;
                llRewardToast.setLayoutParams(layoutParams);

				animateToastWidth(contentWidth,flRewardWidth,null);

				//延迟30ms后显示完整提示
				flRewardToast.postDelayed(new Runnable() {
                    @Override
                    public void run() {
						flRewardToast.setVisibility(View.VISIBLE);
						tvRewardToastSubstitutes.setVisibility(View.INVISIBLE);
                    }
                }, 30);

				flRewardToast.postDelayed(new Runnable() {
					@Override
					public void run() {
						// If disableToast is called within the two seconds, the toast stays
						// expanded and the callback is never invoked.
						if(toastEnabled){
							animateToastWidth(flRewardWidth, contentWidth, new Animator.AnimatorListener() {
								@Override
								public void onAnimationStart(Animator animation) {

								}

								@Override
								public void onAnimationEnd(Animator animation) {
                                    flRewardToast.setVisibility(View.INVISIBLE);
									tvRewardToastSubstitutes.setVisibility(View.VISIBLE);
                                    // Both containers return to WRAP_CONTENT so the next showToast
                                    // measures fresh widths.
                                    ViewGroup.LayoutParams layoutParams = flRewardToast.getLayoutParams();
                                    layoutParams.width = LayoutParams.WRAP_CONTENT;
									flRewardToast.setLayoutParams(layoutParams);
									ViewGroup.LayoutParams layoutParams2 = llRewardToast.getLayoutParams();
									layoutParams2.width = LayoutParams.WRAP_CONTENT;
									llRewardToast.setLayoutParams(layoutParams2);

                                    if (callback != null) {
                                        callback.onToastHidden();
                                    }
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
				}, 2000);
			}
		};
		// The listener is registered before setText, so the layout pass that the new text causes
		// is the one that triggers it.
		flRewardToast.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
		tvRewardToast.setText(Html.fromHtml(text));
	}

	/**
	 * Animates the toast frame's width over 300 ms, linearly; the listener may be null.
	 */
	private void animateToastWidth(int from, int to, Animator.AnimatorListener listener) {
		ValueAnimator objectAnimator = ValueAnimator.ofInt(from, to);
		objectAnimator.setDuration(300);
		objectAnimator.setRepeatCount(0);
		objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				ViewGroup.LayoutParams layoutParams = flRewardToast.getLayoutParams();
				layoutParams.width = (Integer) animation.getAnimatedValue();
				flRewardToast.setLayoutParams(layoutParams);
			}
		});
		if (listener != null) {
			objectAnimator.addListener(listener);
		}
		objectAnimator.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.interpolator.linear));
		objectAnimator.start();
	}

	@Override
	public void setOnClickListener(@Nullable OnClickListener l) {
		// Clicks go to the button and the speed-up label, not to this frame.
		btnVideoRewardRule.setOnClickListener(l);
		tvRewardSpeedup.setOnClickListener(l);
	}

	/**
	 * The running animator is cancelled right away. onAnimationEnd then returns early because
	 * stopped is set.
	 */
	public void stop() {
		// animating is cleared as well, so a start method is accepted again after resume.
		animating = false;
		stopped = true;
		if (stepAnimator != null) {
			stepAnimator.cancel();
		}
	}
	public void resume() {
		// Only clears stopped; it restarts nothing, so a start method must follow.
		stopped = false;
	}

	public void disableToast() {
		// One-way: nothing here sets toastEnabled back to true.
		toastEnabled = false;
	}

	public interface ActionListener {
		/**
		 * The mode argument is 0 from step mode, 1 when a speed-up round reaches 100, and 3 from
		 * the reset flow.
		 */
		void onStepComplete(int mode);
		void onProgress(float progress);
		void onAnimationFinished();
	}

	public interface ToastCallback {
		void onToastHidden();
	}
}
