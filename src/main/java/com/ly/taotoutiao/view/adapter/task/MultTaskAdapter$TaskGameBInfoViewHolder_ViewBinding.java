/*
 * Fills the seven view fields of a TaskGameBInfoViewHolder from its item view in the constructor
 * and sets the same seven fields back to null in unbind. The holder in MultTaskAdapter expects its
 * layout to hold every listed id. Unbind works once only, since it clears target and then throws
 * on the next call.
 */
package com.ly.taotoutiao.view.adapter.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class MultTaskAdapter$TaskGameBInfoViewHolder_ViewBinding implements Unbinder {
  private MultTaskAdapter.TaskGameBInfoViewHolder target;

  @UiThread
  public MultTaskAdapter$TaskGameBInfoViewHolder_ViewBinding(MultTaskAdapter.TaskGameBInfoViewHolder target,
      View source) {
    this.target = target;

    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_task_desc, "field 'tvTaskDesc'", TextView.class);
    target.btnTaskStatus = Utils.findRequiredViewAsType(source, R.id.btn_task_status, "field 'btnTaskStatus'", Button.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    // fl_progress_text is looked up as a LinearLayout here, matching this holder's field, while
    // the TaskGameInfo binding casts the same id to FrameLayout; each holder type is inflated from
    // its own layout, so the two casts do not clash.
    target.flProgressText = Utils.findRequiredViewAsType(source, R.id.fl_progress_text, "field 'flProgressText'", LinearLayout.class);
    target.tvCoinMsg = Utils.findRequiredViewAsType(source, R.id.tv_coin_msg, "field 'tvCoinMsg'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultTaskAdapter.TaskGameBInfoViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before the fields makes any later unbind throw.
    this.target = null;

    target.tvTaskTitle = null;
    target.tvTaskDesc = null;
    target.btnTaskStatus = null;
    target.llProgress = null;
    target.flProgressText = null;
    target.tvCoinMsg = null;
    target.ivIcon = null;
  }
}
