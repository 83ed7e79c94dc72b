/*
 * Drives a looping guide animation on a bound hand image. It animates the image's bottom margin
 * upward by 120dp, then jumps back and repeats. stopHandAnimation cancels that animator, so
 * startHandAnimation must have run first.
 */
package com.ly.taotoutiao.view.adapter.news.viewholder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.utils.ScreenUtils;

public class DoubleYindaoViewHolder {

    @BindView(R.id.iv_toast_double_yindao_hand)
    ImageView iv_toast_double_yindao_hand;
    private final Context context;
    private ValueAnimator animator;

    public DoubleYindaoViewHolder(Context context, View itemView) {
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    public void startHandAnimation() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_toast_double_yindao_hand.getLayoutParams();
        int bottomMargin = layoutParams.bottomMargin;
        // The range starts at the current margin, so a margin of 20px runs from 20 to 20 plus the
        // pixel size of 120dp.
        animator = ValueAnimator.ofInt(bottomMargin, bottomMargin + ScreenUtils.dpToPx(context, 120.0F));
        animator.setDuration(1500);
        // With the default restart mode, each 1500ms cycle snaps back to the start value instead
        // of reversing.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                // Setting the params again on each frame makes the view lay itself out with the
                // new margin.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_toast_double_yindao_hand.getLayoutParams();
                layoutParams.bottomMargin = animatedValue;
                iv_toast_double_yindao_hand.setLayoutParams(layoutParams);
            }
        });
        animator.start();
    }

    public void stopHandAnimation(){
        // animator is only assigned in startHandAnimation.
        animator.cancel();
    }
}
