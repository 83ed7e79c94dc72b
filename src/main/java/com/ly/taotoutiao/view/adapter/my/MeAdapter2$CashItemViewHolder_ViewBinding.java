/*
 * Fills the four button fields of a cash-row holder from views found by id under a root view, and
 * nulls them again on unbind. The stored holder reference records whether the bindings are live.
 */
package com.ly.taotoutiao.view.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.DrawableTextView;

public class MeAdapter2$CashItemViewHolder_ViewBinding implements Unbinder {
  private MeAdapter2.CashItemViewHolder holder;

  @UiThread
  public MeAdapter2$CashItemViewHolder_ViewBinding(MeAdapter2.CashItemViewHolder target,
      View source) {
    this.holder = target;

    // Throws if the id is absent under source or the view is not a DrawableTextView; the quoted
    // field name only feeds that error message.
    target.btnItemOne = Utils.findRequiredViewAsType(source, R.id.btn_item_one, "field 'btnItemOne'", DrawableTextView.class);
    target.btnItemTwo = Utils.findRequiredViewAsType(source, R.id.btn_item_two, "field 'btnItemTwo'", DrawableTextView.class);
    target.btnItemThree = Utils.findRequiredViewAsType(source, R.id.btn_item_three, "field 'btnItemThree'", DrawableTextView.class);
    target.btnItemFour = Utils.findRequiredViewAsType(source, R.id.btn_item_four, "field 'btnItemFour'", DrawableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeAdapter2.CashItemViewHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call fails the check above.
    holder = null;

    target.btnItemOne = null;
    target.btnItemTwo = null;
    target.btnItemThree = null;
    target.btnItemFour = null;
  }
}
