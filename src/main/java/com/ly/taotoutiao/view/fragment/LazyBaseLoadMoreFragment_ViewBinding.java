/*
 * Binds the base fragment's mRecyclerView to the view with id mRecyclerView, failing during
 * binding if it is missing or not a RecyclerView. unbind is @CallSuper, so subclass bindings must
 * call it, and a second call throws because target is already null.
 */
package com.ly.taotoutiao.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class LazyBaseLoadMoreFragment_ViewBinding implements Unbinder {
  private LazyBaseLoadMoreFragment target;

  @UiThread
  public LazyBaseLoadMoreFragment_ViewBinding(LazyBaseLoadMoreFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LazyBaseLoadMoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
