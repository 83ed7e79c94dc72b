/*
 * Connects the cancel and confirm buttons of CollectionClearDialog to its click methods and
 * disconnects them on unbind. Each button gets a DebouncingOnClickListener, which drops rapid
 * repeat clicks. The button views are kept so that unbind can remove those listeners.
 */
package com.ly.taotoutiao.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class CollectionClearDialog_ViewBinding implements Unbinder {
  private CollectionClearDialog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public CollectionClearDialog_ViewBinding(CollectionClearDialog target) {
    // The one-argument form searches the dialog window's decor view, so the content view must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionClearDialog_ViewBinding(final CollectionClearDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_tv_cancel, "method 'onBtnTvCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnTvCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv_confirm, "method 'onBtnTvConfirmClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnTvConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
