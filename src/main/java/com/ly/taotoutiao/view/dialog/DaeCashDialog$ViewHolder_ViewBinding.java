/*
 * Finds the confirm and check-order buttons of the cash dialog layout by id and stores them on
 * DaeCashDialog.ViewHolder. unbind sets them back to null. Both ids are required, so a layout
 * missing either fails at bind time.
 */
package com.ly.taotoutiao.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class DaeCashDialog$ViewHolder_ViewBinding implements Unbinder {
  private DaeCashDialog.ViewHolder target;

  @UiThread
  public DaeCashDialog$ViewHolder_ViewBinding(DaeCashDialog.ViewHolder target, View source) {
    this.target = target;

    target.btnDialogCashSuccessConfirm = Utils.findRequiredViewAsType(source, R.id.btn_dialog_cash_success_confirm, "field 'btnDialogCashSuccessConfirm'", Button.class);
    target.btnDialogCashSuccessCheckorder = Utils.findRequiredViewAsType(source, R.id.btn_dialog_cash_success_checkorder, "field 'btnDialogCashSuccessCheckorder'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaeCashDialog.ViewHolder target = this.target;
    // A repeat unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDialogCashSuccessConfirm = null;
    target.btnDialogCashSuccessCheckorder = null;
  }
}
