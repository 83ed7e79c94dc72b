/*
 * Adds the click wiring for the action button on top of RewardViewHolder_ViewBinding, which binds
 * btn_close. The action button has no field in the holder, so only its listener is attached and
 * later detached.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class TimeRewardNeedReadViewHolder_ViewBinding extends RewardViewHolder_ViewBinding {
  private TimeRewardNeedReadViewHolder target;

  private View needreadView;

  @UiThread
  public TimeRewardNeedReadViewHolder_ViewBinding(final TimeRewardNeedReadViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_time_reward_needread, "method 'btn_time_reward_needread'");
    needreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_time_reward_needread();
      }
    });
  }

  @Override
  public void unbind() {
    // This nulls this level's target before calling super, which keeps its own target, so a second
    // unbind throws at this level.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    needreadView.setOnClickListener(null);
    needreadView = null;

    super.unbind();
  }
}
