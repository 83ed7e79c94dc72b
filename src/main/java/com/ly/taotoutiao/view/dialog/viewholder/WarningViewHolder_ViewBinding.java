/*
 * Looks up the three TextViews of WarningViewHolder by id and assigns them to its fields. No
 * clicks are wired here, because the holder sets its button listener itself. unbind nulls the
 * fields and throws if it is called twice.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class WarningViewHolder_ViewBinding implements Unbinder {
  private WarningViewHolder target;

  @UiThread
  public WarningViewHolder_ViewBinding(WarningViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // btn_sure is only assigned here; any click handling comes from WarningViewHolder.setButton.
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.btnSure = null;
  }
}
