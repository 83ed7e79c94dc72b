/*
 * Uses ButterKnife to bind SmallVideoDetailFragment's RecyclerView and MultipleStatusView fields
 * from the inflated layout view. findRequiredViewAsType fails if either id is missing or has
 * another type. unbind nulls both fields again and can run only once per binding.
 */
package com.ly.taotoutiao.view.fragment.smallvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;

public class SmallVideoDetailFragment_ViewBinding implements Unbinder {
  private SmallVideoDetailFragment target;

  @UiThread
  public SmallVideoDetailFragment_ViewBinding(SmallVideoDetailFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoDetailFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.multipleStatusView = null;
  }
}
