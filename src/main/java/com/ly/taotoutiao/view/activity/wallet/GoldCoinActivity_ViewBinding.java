/*
 * Butter Knife binding that finds the task container ll_task for GoldCoinActivity, searching the
 * decor view unless a root is given. It throws if the view is missing or is not a LinearLayout.
 * unbind() nulls the field once.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class GoldCoinActivity_ViewBinding implements Unbinder {
  private GoldCoinActivity target;

  @UiThread
  public GoldCoinActivity_ViewBinding(GoldCoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldCoinActivity_ViewBinding(GoldCoinActivity target, View source) {
    this.target = target;

    target.llTask = Utils.findRequiredViewAsType(source, R.id.ll_task, "field 'llTask'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldCoinActivity target = this.target;
    // A repeated unbind() throws, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTask = null;
  }
}
