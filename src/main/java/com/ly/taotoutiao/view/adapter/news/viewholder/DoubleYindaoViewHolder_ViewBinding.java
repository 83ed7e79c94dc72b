/*
 * Binds DoubleYindaoViewHolder to a layout. It looks up the hand image by id in the source view
 * and stores it in the holder's field. unbind clears that field and the held target.
 */
package com.ly.taotoutiao.view.adapter.news.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class DoubleYindaoViewHolder_ViewBinding implements Unbinder {
  private DoubleYindaoViewHolder target;

  @UiThread
  public DoubleYindaoViewHolder_ViewBinding(DoubleYindaoViewHolder target, View source) {
    this.target = target;

    // A missing view or one that is not an ImageView fails here, not later at first use.
    target.iv_toast_double_yindao_hand = Utils.findRequiredViewAsType(source, R.id.iv_toast_double_yindao_hand, "field 'iv_toast_double_yindao_hand'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoubleYindaoViewHolder target = this.target;
    // Clearing target below makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_toast_double_yindao_hand = null;
  }
}
