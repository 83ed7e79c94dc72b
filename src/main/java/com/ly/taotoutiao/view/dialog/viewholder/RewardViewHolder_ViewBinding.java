/*
 * Wires a RewardViewHolder to its layout. The constructor looks up the required btn_close view,
 * stores it in the holder's field and routes its clicks to btnClose(); unbind() undoes both.
 * TimeRewardNeedReadViewHolder_ViewBinding extends this one and calls super first.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class RewardViewHolder_ViewBinding implements Unbinder {
  private RewardViewHolder target;

  private View btnCloseView;

  @UiThread
  public RewardViewHolder_ViewBinding(final RewardViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'btnClose'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", TextView.class);
    btnCloseView = view;
    // The call on target is virtual, so a subclass override of btnClose, as in
    // TimeRewardAdViewHolder, runs instead. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
