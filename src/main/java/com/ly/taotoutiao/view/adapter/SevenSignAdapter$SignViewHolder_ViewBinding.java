/*
 * Assigns the day icon, the day label, the reward and red-packet texts and the reward FrameLayout
 * of one sign-in cell from the source view, and nulls them in unbind. unbind works once: it clears
 * target before the fields, so a repeat call throws.
 */
package com.ly.taotoutiao.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class SevenSignAdapter$SignViewHolder_ViewBinding implements Unbinder {
  private SevenSignAdapter.SignViewHolder target;

  @UiThread
  public SevenSignAdapter$SignViewHolder_ViewBinding(SevenSignAdapter.SignViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes findRequiredViewAsType throw with the quoted
    // field name.
    target.imgTaskSignState = Utils.findRequiredViewAsType(source, R.id.img_task_sign_state, "field 'imgTaskSignState'", ImageView.class);
    target.tvTaskSignDay = Utils.findRequiredViewAsType(source, R.id.tv_task_sign_day, "field 'tvTaskSignDay'", TextView.class);
    target.tvSignReward = Utils.findRequiredViewAsType(source, R.id.tv_sign_reward, "field 'tvSignReward'", TextView.class);
    target.tvHbReward = Utils.findRequiredViewAsType(source, R.id.tv_hb_reward, "field 'tvHbReward'", TextView.class);
    // flReward is the frame that SevenSignAdapter scales for the pulse on the current day.
    target.flReward = Utils.findRequiredViewAsType(source, R.id.fl_reward, "field 'flReward'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SevenSignAdapter.SignViewHolder target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTaskSignState = null;
    target.tvTaskSignDay = null;
    target.tvSignReward = null;
    target.tvHbReward = null;
    target.flReward = null;
  }
}
