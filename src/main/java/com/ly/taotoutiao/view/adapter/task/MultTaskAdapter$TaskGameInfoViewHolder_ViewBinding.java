/*
 * Binds the title, description, status button and the two progress containers of a
 * TaskGameInfoViewHolder to views found by id in its item view, and unbind releases all five. The
 * holder's fields stay null until this constructor runs. Unbind may be called only once, because
 * it clears target first.
 */
package com.ly.taotoutiao.view.adapter.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class MultTaskAdapter$TaskGameInfoViewHolder_ViewBinding implements Unbinder {
  private MultTaskAdapter.TaskGameInfoViewHolder target;

  @UiThread
  public MultTaskAdapter$TaskGameInfoViewHolder_ViewBinding(MultTaskAdapter.TaskGameInfoViewHolder target,
      View source) {
    this.target = target;

    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_task_desc, "field 'tvTaskDesc'", TextView.class);
    target.btnTaskStatus = Utils.findRequiredViewAsType(source, R.id.btn_task_status, "field 'btnTaskStatus'", Button.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    // fl_progress_text must be a FrameLayout in this layout, since the adapter places its labels
    // through FrameLayout.LayoutParams left margins.
    target.flProgressText = Utils.findRequiredViewAsType(source, R.id.fl_progress_text, "field 'flProgressText'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultTaskAdapter.TaskGameInfoViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTaskTitle = null;
    target.tvTaskDesc = null;
    target.btnTaskStatus = null;
    target.llProgress = null;
    target.flProgressText = null;
  }
}
