/*
 * Connects WxOneYuanActivity's two view fields to views found by id in its layout, and clears them
 * again on unbind. The one-argument constructor searches from the window's decor view. unbind
 * nulls both fields and refuses to run a second time.
 */
package com.ly.taotoutiao.view.activity.cashout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;

public class WxOneYuanActivity_ViewBinding implements Unbinder {
  private WxOneYuanActivity target;

  @UiThread
  public WxOneYuanActivity_ViewBinding(WxOneYuanActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxOneYuanActivity_ViewBinding(WxOneYuanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name goes into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WxOneYuanActivity target = this.target;
    // The first unbind nulls target, so a second call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mMultipleStatusView = null;
  }
}
