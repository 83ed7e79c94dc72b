/*
 * Adds three view lookups and the go-to-task click wiring on top of the parent binding, and undoes
 * them in unbind before delegating to super. The go-to-task view is bound only as a method target,
 * so the holder gets no field for it.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class TimeRewardAdViewHolder_ViewBinding extends BaseRewardViewHolder_ViewBinding {
  private TimeRewardAdViewHolder target;

  private View gotaskView;

  @UiThread
  public TimeRewardAdViewHolder_ViewBinding(final TimeRewardAdViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivRewardDialogAnim = Utils.findRequiredViewAsType(source, R.id.iv_reward_dialog_anim, "field 'ivRewardDialogAnim'", ImageView.class);
    target.ivRewardDialogicon = Utils.findRequiredViewAsType(source, R.id.iv_reward_dialog_icon, "field 'ivRewardDialogicon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Looked up by id only for its click; the reference is kept in gotaskView so unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_time_reward_gotask, "method 'btn_time_reward_gotask'");
    gotaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_time_reward_gotask();
      }
    });
  }

  @Override
  public void unbind() {
    TimeRewardAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRewardDialogAnim = null;
    target.ivRewardDialogicon = null;
    target.tv_title = null;

    // Detaches the click listener so the view no longer calls back into the released holder.
    gotaskView.setOnClickListener(null);
    gotaskView = null;

    super.unbind();
  }
}
