/*
 * Connects the four view fields of TaskRecordAdapter.TaskRecordViewHolder to the views in an
 * inflated item_share_task_record layout, and unbind nulls them again. Every lookup is required,
 * so a missing id or a view of another type makes construction fail with the field name. The
 * holder constructor runs this binding, so the fields are ready before the adapter binds a record.
 */
package com.ly.taotoutiao.view.adapter.sharetask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.LetterSpacingTextView;

public class TaskRecordAdapter$TaskRecordViewHolder_ViewBinding implements Unbinder {
  private TaskRecordAdapter.TaskRecordViewHolder target;

  @UiThread
  public TaskRecordAdapter$TaskRecordViewHolder_ViewBinding(
      TaskRecordAdapter.TaskRecordViewHolder target, View source) {
    this.target = target;

    target.ivTaskCover = Utils.findRequiredViewAsType(source, R.id.iv_task_cover, "field 'ivTaskCover'", ImageView.class);
    // The layout must declare tv_task_title as a LetterSpacingTextView, or the typed lookup fails.
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", LetterSpacingTextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvShareStatus = Utils.findRequiredViewAsType(source, R.id.tv_share_status, "field 'tvShareStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskRecordAdapter.TaskRecordViewHolder target = this.target;
    // A second unbind throws because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTaskCover = null;
    target.tvTaskTitle = null;
    target.tvReadNum = null;
    target.tvShareStatus = null;
  }
}
