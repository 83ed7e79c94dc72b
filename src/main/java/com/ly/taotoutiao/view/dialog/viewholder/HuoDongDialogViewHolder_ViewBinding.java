/*
 * Attaches HuoDongDialogViewHolder to its layout. It looks up both image views, stores them on the
 * holder and routes their clicks to the holder's onClick. unbind reverses all of these steps.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class HuoDongDialogViewHolder_ViewBinding implements Unbinder {
  private HuoDongDialogViewHolder target;

  /**
   * These are kept apart from the holder's fields so that unbind can still detach the click
   * listeners after those fields have been set to null.
   */
  private View imgHdView;
  private View imgCloseView;

  @UiThread
  public HuoDongDialogViewHolder_ViewBinding(HuoDongDialogViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_hd_dialog, "field 'imgHd' and method 'onClick'");
    target.imgHd = Utils.castView(view, R.id.img_hd_dialog, "field 'imgHd'", ImageView.class);
    imgHdView = view;
    // The debouncing wrapper filters out rapid repeated taps before it calls the holder's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hd_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_hd_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoDongDialogViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHd = null;
    target.imgClose = null;

    // Removing the listeners drops the anonymous classes that reference the holder, so the views
    // no longer keep the holder alive.
    imgHdView.setOnClickListener(null);
    imgHdView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
