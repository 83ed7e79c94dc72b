/*
 * Unbinds a BaseHotRewardViewHolder. It binds no views and holds the target only so that unbind
 * can be called once.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class BaseHotRewardViewHolder_ViewBinding implements Unbinder {
  private BaseHotRewardViewHolder target;

  @UiThread
  public BaseHotRewardViewHolder_ViewBinding(BaseHotRewardViewHolder target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
