/*
 * Binds RewardTimerViewGame's four view fields to views looked up by id in a source view, and
 * clears those fields again on unbind.
 */
package com.ly.taotoutiao.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class RewardTimerViewGame_ViewBinding implements Unbinder {
  private RewardTimerViewGame target;

  @UiThread
  public RewardTimerViewGame_ViewBinding(RewardTimerViewGame target) {
    // The target view itself serves as the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public RewardTimerViewGame_ViewBinding(RewardTimerViewGame target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.btnVideoRewardRule = Utils.findRequiredViewAsType(source, R.id.btn_video_reward_rule, "field 'btnVideoRewardRule'", TextView.class);
    target.tvRewardDisable = Utils.findRequiredViewAsType(source, R.id.tv_reward_disable, "field 'tvRewardDisable'", TextView.class);
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.mCircleProgress, "field 'mCircleProgress'", MCircleProgressBar.class);
    target.tvRewardTip = Utils.findRequiredViewAsType(source, R.id.tv_reward_tip, "field 'tvRewardTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardTimerViewGame target = this.target;
    // A second unbind throws, since the first one nulled target.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references held by the target.
    target.btnVideoRewardRule = null;
    target.tvRewardDisable = null;
    target.mCircleProgress = null;
    target.tvRewardTip = null;
  }
}
