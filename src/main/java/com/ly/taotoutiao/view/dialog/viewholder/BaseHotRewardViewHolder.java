package com.ly.taotoutiao.view.dialog.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ly.taotoutiao.R;

/**
 * Shared holder for the hot-word reward dialogs: binds the views, turns the light behind the
 * reward icon, and shows the coin or cash icon.
 */
public abstract class BaseHotRewardViewHolder {

    Context context;

    private ImageView iconView;

    public BaseHotRewardViewHolder(View rootView, Context context) {
        ButterKnife.bind(this, rootView);
        this.context = context;

        // Looked up directly, as these views may be absent from a layout.
        ImageView animView = (ImageView) rootView.findViewById(R.id.iv_reward_dialog_anim);
        iconView = (ImageView) rootView.findViewById(R.id.iv_reward_dialog_icon);
        if (animView != null) {
            Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.reward_dialog_anim);
            operatingAnim.setInterpolator(context, android.R.interpolator.linear);
            animView.setAnimation(operatingAnim);
            operatingAnim.start();
        }
    }

    /** "cash" picks the cash icon; anything else the coin icon. */
    public void setRewardIcon(String type) {
        if (iconView != null) {
            iconView.setImageResource(TextUtils.equals("cash", type)
                    ? R.mipmap.reward_dialog_icon_cash : R.mipmap.reward_dialog_icon_coin);
        }
    }
}
