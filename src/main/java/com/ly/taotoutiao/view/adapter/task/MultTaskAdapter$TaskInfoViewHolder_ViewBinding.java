/*
 * Attaches the six views of an ordinary task row (title, reward label, description, status button,
 * progress bar and progress text) to a TaskInfoViewHolder by id, and unbind nulls them all. Each
 * lookup throws in the constructor when its id is missing. A second unbind throws because target
 * is cleared on the first.
 */
package com.ly.taotoutiao.view.adapter.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class MultTaskAdapter$TaskInfoViewHolder_ViewBinding implements Unbinder {
  private MultTaskAdapter.TaskInfoViewHolder target;

  @UiThread
  public MultTaskAdapter$TaskInfoViewHolder_ViewBinding(MultTaskAdapter.TaskInfoViewHolder target, View source) {
    this.target = target;

    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_task_num, "field 'tvTaskNum'", TextView.class);
    target.tvTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_task_desc, "field 'tvTaskDesc'", TextView.class);
    target.btnTaskStatus = Utils.findRequiredViewAsType(source, R.id.btn_task_status, "field 'btnTaskStatus'", Button.class);
    // MultTaskAdapter hides this bar and tv_task_progress for tasks with task_times 0, but both
    // lookups are required, so the views must still be in the layout.
    target.pbTaskProgress = Utils.findRequiredViewAsType(source, R.id.pb_task_progress, "field 'pbTaskProgress'", ProgressBar.class);
    target.tvTaskProgress = Utils.findRequiredViewAsType(source, R.id.tv_task_progress, "field 'tvTaskProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultTaskAdapter.TaskInfoViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTaskTitle = null;
    target.tvTaskNum = null;
    target.tvTaskDesc = null;
    target.btnTaskStatus = null;
    target.pbTaskProgress = null;
    target.tvTaskProgress = null;
  }
}
