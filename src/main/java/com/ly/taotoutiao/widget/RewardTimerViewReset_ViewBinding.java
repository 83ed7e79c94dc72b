/*
 * Binds eight child views of a RewardTimerViewReset to its fields by resource id and later clears
 * them, following Butter Knife's Unbinder contract. The constructor looks up every id under the
 * source view and casts each result. unbind nulls the same fields and can run only once per
 * binding.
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

public class RewardTimerViewReset_ViewBinding implements Unbinder {
  private RewardTimerViewReset target;

  @UiThread
  public RewardTimerViewReset_ViewBinding(RewardTimerViewReset target) {
    // Passing the target as its own source means every id is searched inside the view itself.
    this(target, target);
  }

  @UiThread
  public RewardTimerViewReset_ViewBinding(RewardTimerViewReset target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type; the quoted text names the field in that error.
    target.tvRewardToastSubstitutes = Utils.findRequiredViewAsType(source, R.id.tv_reward_toast_substitutes, "field 'tvRewardToastSubstitutes'", TextView.class);
    target.tvRewardToast = Utils.findRequiredViewAsType(source, R.id.tv_reward_toast, "field 'tvRewardToast'", TextView.class);
    target.llRewardToast = Utils.findRequiredViewAsType(source, R.id.ll_reward_toast, "field 'llRewardToast'", LinearLayout.class);
    target.flRewardToast = Utils.findRequiredViewAsType(source, R.id.fl_reward_toast, "field 'flRewardToast'", FrameLayout.class);
    target.btnVideoRewardRule = Utils.findRequiredViewAsType(source, R.id.btn_video_reward_rule, "field 'btnVideoRewardRule'", TextView.class);
    target.tvRewardDisable = Utils.findRequiredViewAsType(source, R.id.tv_reward_disable, "field 'tvRewardDisable'", TextView.class);
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.mCircleProgress, "field 'mCircleProgress'", MCircleProgressBar.class);
    target.tvRewardTip = Utils.findRequiredViewAsType(source, R.id.tv_reward_tip, "field 'tvRewardTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardTimerViewReset target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRewardToastSubstitutes = null;
    target.tvRewardToast = null;
    target.llRewardToast = null;
    target.flRewardToast = null;
    target.btnVideoRewardRule = null;
    target.tvRewardDisable = null;
    target.mCircleProgress = null;
    target.tvRewardTip = null;
  }
}
