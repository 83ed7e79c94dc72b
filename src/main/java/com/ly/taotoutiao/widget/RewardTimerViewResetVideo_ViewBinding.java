/*
 * ButterKnife binding for RewardTimerViewResetVideo: the constructor looks up each of the view's
 * seven bound fields by id and type, and unbind clears them. ButterKnife.bind in the view's
 * initView reaches this class with the view as both target and source.
 */
package com.ly.taotoutiao.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class RewardTimerViewResetVideo_ViewBinding implements Unbinder {
  private RewardTimerViewResetVideo target;

  @UiThread
  public RewardTimerViewResetVideo_ViewBinding(RewardTimerViewResetVideo target) {
    // Uses the target view itself as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public RewardTimerViewResetVideo_ViewBinding(RewardTimerViewResetVideo target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is missing or the
    // view has another type, so a layout change surfaces at construction.
    target.tvRewardToastSubstitutes = Utils.findRequiredViewAsType(source, R.id.tv_reward_toast_substitutes, "field 'tvRewardToastSubstitutes'", TextView.class);
    target.tvRewardToast = Utils.findRequiredViewAsType(source, R.id.tv_reward_toast, "field 'tvRewardToast'", TextView.class);
    target.llRewardToast = Utils.findRequiredViewAsType(source, R.id.ll_reward_toast, "field 'llRewardToast'", LinearLayout.class);
    target.flRewardToast = Utils.findRequiredViewAsType(source, R.id.fl_reward_toast, "field 'flRewardToast'", FrameLayout.class);
    target.btnVideoRewardRule = Utils.findRequiredViewAsType(source, R.id.btn_video_reward_rule, "field 'btnVideoRewardRule'", TextView.class);
    target.tvRewardDisable = Utils.findRequiredViewAsType(source, R.id.tv_reward_disable, "field 'tvRewardDisable'", TextView.class);
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.mCircleProgress, "field 'mCircleProgress'", MCircleProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardTimerViewResetVideo target = this.target;
    // A second unbind throws, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the view from holding on to its children after unbinding.
    target.tvRewardToastSubstitutes = null;
    target.tvRewardToast = null;
    target.llRewardToast = null;
    target.flRewardToast = null;
    target.btnVideoRewardRule = null;
    target.tvRewardDisable = null;
    target.mCircleProgress = null;
  }
}
