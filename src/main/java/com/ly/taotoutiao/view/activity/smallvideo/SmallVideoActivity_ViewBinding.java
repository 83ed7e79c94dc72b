/*
 * Connects a SmallVideoActivity's btn_back view to its onBack method. Either constructor finds the
 * view under a root, the window's decor view by default, and attaches a debounced click listener;
 * unbind removes that listener and drops both references.
 */
package com.ly.taotoutiao.view.activity.smallvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class SmallVideoActivity_ViewBinding implements Unbinder {
  private SmallVideoActivity target;

  private View backButton;

  @UiThread
  public SmallVideoActivity_ViewBinding(SmallVideoActivity target) {
    // The activity's decor view is used as the root for finding btn_back.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallVideoActivity_ViewBinding(final SmallVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_back is not in the layout; the string names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, so the binding must be cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
