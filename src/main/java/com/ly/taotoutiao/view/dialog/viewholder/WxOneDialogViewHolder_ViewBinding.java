/*
 * Wires img_one_close and img_weixin_one of WxOneDialogViewHolder to its onClick through
 * debouncing listeners. There are no view fields to assign, so only the two clicked views are
 * kept. unbind removes both listeners and fails on a second call.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class WxOneDialogViewHolder_ViewBinding implements Unbinder {
  private WxOneDialogViewHolder target;

  private View oneCloseView;

  private View weixinOneView;

  @UiThread
  public WxOneDialogViewHolder_ViewBinding(final WxOneDialogViewHolder target, View source) {
    this.target = target;

    View view;
    // A missing id fails here, and the message names only the onClick method because no field is
    // bound.
    view = Utils.findRequiredView(source, R.id.img_one_close, "method 'onClick'");
    oneCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_weixin_one, "method 'onClick'");
    weixinOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checks and nulls the field directly rather than through a local copy, with the same
    // once-only effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    oneCloseView.setOnClickListener(null);
    oneCloseView = null;
    weixinOneView.setOnClickListener(null);
    weixinOneView = null;
  }
}
