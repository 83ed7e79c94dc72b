/*
 * Finds the image, the title and the message views of one sign-task row in the source view and
 * assigns them to the holder, then nulls them in unbind. Because unbind clears target first, it
 * can run just once and throws on any later call.
 */
package com.ly.taotoutiao.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class SignTaskAdapter$TaskViewHolder_ViewBinding implements Unbinder {
  private SignTaskAdapter.TaskViewHolder target;

  @UiThread
  public SignTaskAdapter$TaskViewHolder_ViewBinding(SignTaskAdapter.TaskViewHolder target,
      View source) {
    this.target = target;

    // The view is looked up by id and cast; a missing view or a wrong class throws an error that
    // names the field.
    target.imgSignTask = Utils.findRequiredViewAsType(source, R.id.img_sign_task, "field 'imgSignTask'", ImageView.class);
    target.tvTitleSigntask = Utils.findRequiredViewAsType(source, R.id.tv_title_signtask, "field 'tvTitleSigntask'", TextView.class);
    target.tvMsgSigntask = Utils.findRequiredViewAsType(source, R.id.tv_msg_signtask, "field 'tvMsgSigntask'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignTaskAdapter.TaskViewHolder target = this.target;
    // target is null here only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSignTask = null;
    target.tvTitleSigntask = null;
    target.tvMsgSigntask = null;
  }
}
