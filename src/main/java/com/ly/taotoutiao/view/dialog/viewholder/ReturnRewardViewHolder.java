/*
 * Drives a reward dialog's views through two stages. showReward stores an amount and builds a
 * frame animator over the eleven background images; when the animator's start callback fires, it
 * reveals the amount text, label and confirm button with a shared fade-in, and the close icon
 * stays hidden meanwhile. showFinalState then hides those views, resets the background, shows the
 * receive and close controls and drops the animator. The frameAnimator field is the shared state:
 * while it is non-null, receive clicks are ignored. Clicks reach onClick through ButterKnife
 * bindings and are forwarded to the ReturnRewardCallback given to setCallback.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.FrameAnimator;

import java.util.Locale;

public class ReturnRewardViewHolder implements View.OnClickListener {
    @BindView(R.id.img_return_close)
    ImageView imgClose;
    @BindView(R.id.btn_return_sure)
    TextView btnSure;
    @BindView(R.id.img_return_bg)
    ImageView imgReturnBg;
    @BindView(R.id.tv_receive_effect)
    TextView tvReceiveEffect;
    @BindView(R.id.tv_gxn)
    TextView tvGxn;
    @BindView(R.id.tv_return_text)
    TextView tvReturnText;
    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    private ReturnRewardCallback listener;
    private FrameAnimator frameAnimator;
    private Context context;
    /**
     * Frame sequence handed to FrameAnimator in this order; index 0 is also the static background
     * restored by showFinalState.
     */
    private int[] bgImages = {
            R.mipmap.bg_return_reward_0,
            R.mipmap.bg_return_reward_1,
            R.mipmap.bg_return_reward_2,
            R.mipmap.bg_return_reward_3,
            R.mipmap.bg_return_reward_4,
            R.mipmap.bg_return_reward_5,
            R.mipmap.bg_return_reward_6,
            R.mipmap.bg_return_reward_7,
            R.mipmap.bg_return_reward_8,
            R.mipmap.bg_return_reward_9,
            R.mipmap.bg_return_reward_10};

    /**
     * Must be constructed before any other method is used, because every view field stays null
     * until ButterKnife.bind fills it from the given view.
     */
    public ReturnRewardViewHolder(Context context, View view) {
        this.context = context;
        ButterKnife.bind(this, view);
    }

    @Override
    @OnClick({R.id.img_return_close, R.id.tv_receive_effect, R.id.btn_return_sure})
    public void onClick(View view) {
        // Each case matches one id from the OnClick annotation; other ids never reach this method
        // through the binding, so default is only a guard.
        switch (view.getId()) {
            case R.id.btn_return_sure:
                // The confirm button does not notify the callback directly: it plays the dialog
                // animation on the whole layout, and onAnimationFinished is sent from the listener
                // when that animation ends.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_returnreward_anim);

                animation.setAnimationListener(animationListener);
                rlReturn.startAnimation(animation);
                break;
            case R.id.img_return_close:
                // The frame animation is stopped and cleared before the callback is told, so the
                // callback never sees a live animator.
                stopFrameAnimation();
                if (listener != null)
                    listener.onCloseClicked();
                break;
            case R.id.tv_receive_effect:
                // Receive clicks are dropped while an animator exists, that is from showReward
                // until stopFrameAnimation or showFinalState clears the field.
                if (frameAnimator != null)
                    return;
                if (listener != null)
                    listener.onReceiveClicked();
                break;
            default:
                break;
        }
    }

    /**
     * Only the end event matters here; the start and repeat handlers do nothing.
     */
    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (listener != null)
                listener.onAnimationFinished();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * Set by showReward and read later inside the frame start callback, so it must be assigned
     * before the animator is built.
     */
    int rewardAmount;

    public void showReward(int money) {
        rewardAmount = money;
        startFrameAnimation(imgReturnBg);
        // The close icon stays hidden through the reward stage and comes back in showFinalState.
        imgClose.setVisibility(View.GONE);
    }


    public void startFrameAnimation(final ImageView view) {
        frameAnimator = new FrameAnimator(view, bgImages, 50, false);
        // One AlphaAnimation instance is started on three views, so they fade from 10% to full
        // opacity together over 1000 ms.
        final AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);

        animation.setDuration(1000);

        frameAnimator.setFrameListener(new FrameAnimator.FrameListener() {
            @Override
            public void onStart() {
                Log.i("", "start");
                btnSure.setVisibility(View.VISIBLE);
                tvGxn.setVisibility(View.VISIBLE);
                tvReturnText.setVisibility(View.VISIBLE);
                // Five nested big tags enlarge the number against the suffix, and Locale.US keeps
                // %d in ASCII digits; for example 88 renders as a large 88 followed by the coin
                // suffix.
                tvReturnText.setText(Html.fromHtml(String.format(Locale.US, "<big><big><big><big><big>%d</big></big></big></big></big>金币", rewardAmount)));
                btnSure.startAnimation(animation);
                tvGxn.startAnimation(animation);
                tvReturnText.startAnimation(animation);
            }

            @Override
            public void onEnd() {
                Log.i("", "end");
            }

            @Override
            public void onStop() {

            }

            @Override
            public void onRepeat() {
                Log.i("", "repeat");
            }
        });
    }

    public void stopFrameAnimation() {
        // The null check makes repeated calls harmless; clearing the field is what lets receive
        // clicks through again.
        if (frameAnimator != null) {
            frameAnimator.stop();
            frameAnimator = null;
        }
    }

    /**
     * 显示最终状态
     */
    public void showFinalState() {
        btnSure.setVisibility(View.GONE);
        tvGxn.setVisibility(View.GONE);
        tvReturnText.setVisibility(View.GONE);
        imgReturnBg.setBackground(context.getResources().getDrawable(R.mipmap.bg_return_reward_0));
        tvReceiveEffect.setVisibility(View.VISIBLE);
        imgClose.setVisibility(View.VISIBLE);
        // Clearing the animator last ends the block on receive clicks that showReward set up.
        stopFrameAnimation();
    }

    public void setCallback(ReturnRewardCallback callback) {
        listener = callback;
    }

    public interface ReturnRewardCallback {
        void onCloseClicked();

        void onReceiveClicked();

        void onAnimationFinished();
    }
}
