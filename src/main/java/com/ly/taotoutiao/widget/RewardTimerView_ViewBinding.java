/*
 * Binds eight child views of a RewardTimerView to its fields by resource id and clears them on
 * unbind, following Butter Knife's Unbinder contract. The constructor resolves each id under the
 * source view. unbind nulls the same fields and refuses a second call.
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

public class RewardTimerView_ViewBinding implements Unbinder {
  private RewardTimerView target;

  @UiThread
  public RewardTimerView_ViewBinding(RewardTimerView target) {
    // Using the target as its own source confines the id search to the view itself.
    this(target, target);
  }

  @UiThread
  public RewardTimerView_ViewBinding(RewardTimerView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or has the wrong type; the quoted text
    // names the field in that error.
    target.tvRewardToastSubstitutes = Utils.findRequiredViewAsType(source, R.id.tv_reward_toast_substitutes, "field 'tvRewardToastSubstitutes'", TextView.class);
    target.tvRewardLabel = Utils.findRequiredViewAsType(source, R.id.tv_reward_label, "field 'tvRewardLabel'", TextView.class);
    target.tvRewardToastOver = Utils.findRequiredViewAsType(source, R.id.tv_reward_toast_over, "field 'tvRewardToastOver'", TextView.class);
    target.llRewardToast = Utils.findRequiredViewAsType(source, R.id.ll_reward_toast, "field 'llRewardToast'", LinearLayout.class);
    target.flRewardToast = Utils.findRequiredViewAsType(source, R.id.fl_reward_toast, "field 'flRewardToast'", FrameLayout.class);
    target.btnVideoRewardRule = Utils.findRequiredViewAsType(source, R.id.btn_video_reward_rule, "field 'btnVideoRewardRule'", TextView.class);
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.mCircleProgress, "field 'mCircleProgress'", CircleProgressBar.class);
    // Unlike the other lookups this one applies no type check, so the view is bound as found.
    target.newsIncomeContainer = Utils.findRequiredView(source, R.id.news_income_container, "field 'newsIncomeContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardTimerView target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRewardToastSubstitutes = null;
    target.tvRewardLabel = null;
    target.tvRewardToastOver = null;
    target.llRewardToast = null;
    target.flRewardToast = null;
    target.btnVideoRewardRule = null;
    target.mCircleProgress = null;
    target.newsIncomeContainer = null;
  }
}
