/*
 * Looks up the title, message, cancel button, sure button and divider of a CommonDialog layout by
 * id and stores them on CommonDialog.ViewHolder. unbind sets them all back to null.
 * findRequiredView fails when an id is absent, so any layout used with CommonDialog must contain
 * all five views.
 */
package com.ly.taotoutiao.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class CommonDialog$ViewHolder_ViewBinding implements Unbinder {
  private CommonDialog.ViewHolder target;

  @UiThread
  public CommonDialog$ViewHolder_ViewBinding(CommonDialog.ViewHolder target, View source) {
    this.target = target;

    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDialog.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvMessage = null;
    target.btnCancel = null;
    target.view_line = null;
    target.btnSure = null;
  }
}
