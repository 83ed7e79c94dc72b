/*
 * Looks up the five views of one withdrawal-record row by resource id and stores them in the
 * matching fields of the row holder, then clears those fields again on unbind. The constructor
 * must run first; unbind works once per binding.
 */
package com.ly.taotoutiao.view.adapter.cashout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class TXRecordAdapter$TXViewHolder_ViewBinding implements Unbinder {
  private TXRecordAdapter.TXViewHolder target;

  @UiThread
  public TXRecordAdapter$TXViewHolder_ViewBinding(TXRecordAdapter.TXViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the row layout lacks the id
    // or the view has another type, so the layout and these five ids must stay in step.
    target.tvTxWay = Utils.findRequiredViewAsType(source, R.id.tv_tx_way, "field 'tvTxWay'", TextView.class);
    target.tvTxTime = Utils.findRequiredViewAsType(source, R.id.tv_tx_time, "field 'tvTxTime'", TextView.class);
    target.tvTxState = Utils.findRequiredViewAsType(source, R.id.tv_tx_state, "field 'tvTxState'", TextView.class);
    target.imgUp = Utils.findRequiredViewAsType(source, R.id.img_up, "field 'imgUp'", ImageView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse_text, "field 'tvRefuse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TXRecordAdapter.TXViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above and throw.
    this.target = null;

    target.tvTxWay = null;
    target.tvTxTime = null;
    target.tvTxState = null;
    target.imgUp = null;
    target.tvRefuse = null;
  }
}
