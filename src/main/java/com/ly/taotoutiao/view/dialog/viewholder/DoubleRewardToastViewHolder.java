/*
 * Adds a start button to the reward dialog; when a listener is set, a tap logs the same event to
 * Umeng and Baidu statistics and then calls onConfirm.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.ly.taotoutiao.R;
import com.umeng.analytics.MobclickAgent;

/**
 * @des 奖励翻倍
 */

public class DoubleRewardToastViewHolder extends RewardViewHolder {

    public DoubleRewardToastViewHolder(View rootView, Context context) {
        super(rootView, context);
    }

    @OnClick(R.id.btn_double_reward_toast_start)
    void btn_double_reward_toast_start() {
        // Without a listener the tap is ignored, including both statistics events.
        if (listener != null) {
            MobclickAgent.onEvent(context, "fanbeixinwentanchuang");
            StatService.onEvent(context, "fanbeixinwentanchuang","baidu");
            listener.onConfirm();
        }
    }
}
