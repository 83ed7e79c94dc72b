/*
 * Reward holder that adds an action button forwarding clicks to listener.onAction(), on top of the
 * close handling of RewardViewHolder.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.ly.taotoutiao.R;

public class TimeRewardNeedReadViewHolder extends RewardViewHolder {

    public TimeRewardNeedReadViewHolder(View view, Context context) {
        super(view, context);
    }

    @OnClick(R.id.btn_time_reward_needread)
    public void btn_time_reward_needread() {
        if (listener != null) {
            listener.onAction();
        }
    }
}
