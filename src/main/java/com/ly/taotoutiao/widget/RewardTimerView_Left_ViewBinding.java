/*
 * Binds seven child views of a RewardTimerView_Left to its fields by resource id and clears them
 * on unbind, following Butter Knife's Unbinder contract. The constructor resolves each id under
 * the source view and casts the result. unbind nulls the same fields and may run only once.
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

public class RewardTimerView_Left_ViewBinding implements Unbinder {
  private RewardTimerView_Left target;

  @UiThread
  public RewardTimerView_Left_ViewBinding(RewardTimerView_Left target) {
    // The target serves as its own source, so every id is looked up inside the widget.
    this(target, target);
  }

  @UiThread
  public RewardTimerView_Left_ViewBinding(RewardTimerView_Left target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's type does not match; the quoted text
    // names the field in the error message.
    target.tvRewardToastSubstitutes = Utils.findRequiredViewAsType(source, R.id.tv_reward_toast_substitutes, "field 'tvRewardToastSubstitutes'", TextView.class);
    target.tvRewardToast = Utils.findRequiredViewAsType(source, R.id.tv_reward_toast, "field 'tvRewardToast'", TextView.class);
    target.llRewardToast = Utils.findRequiredViewAsType(source, R.id.ll_reward_toast, "field 'llRewardToast'", LinearLayout.class);
    target.flRewardToast = Utils.findRequiredViewAsType(source, R.id.fl_reward_toast, "field 'flRewardToast'", FrameLayout.class);
    target.btnVideoRewardRule = Utils.findRequiredViewAsType(source, R.id.btn_video_reward_rule, "field 'btnVideoRewardRule'", TextView.class);
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.mCircleProgress, "field 'mCircleProgress'", MCircleProgressBar.class);
    target.tvRewardSpeedup = Utils.findRequiredViewAsType(source, R.id.tv_reward_speedup, "field 'tvRewardSpeedup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardTimerView_Left target = this.target;
    // target is cleared before the fields, so a second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRewardToastSubstitutes = null;
    target.tvRewardToast = null;
    target.llRewardToast = null;
    target.flRewardToast = null;
    target.btnVideoRewardRule = null;
    target.mCircleProgress = null;
    target.tvRewardSpeedup = null;
  }
}
