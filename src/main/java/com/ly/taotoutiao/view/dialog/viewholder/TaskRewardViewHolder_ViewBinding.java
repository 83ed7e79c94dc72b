/*
 * Extends the parent binding with the tvTodayReward lookup; the super constructor binds the
 * inherited views first.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class TaskRewardViewHolder_ViewBinding extends BaseRewardViewHolder_ViewBinding {
  private TaskRewardViewHolder target;

  @UiThread
  public TaskRewardViewHolder_ViewBinding(TaskRewardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.tvTodayReward = Utils.findRequiredViewAsType(source, R.id.tv_today_reward, "field 'tvTodayReward'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskRewardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears this level's target and field before super.unbind() releases the inherited bindings.
    this.target = null;

    target.tvTodayReward = null;

    super.unbind();
  }
}
