/*
 * Fills ShareTaskFragment's status view, refresh layout and list fields from the inflated layout
 * by id, and nulls them on unbind.
 */
package com.ly.taotoutiao.view.fragment.sharetask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;

public class ShareTaskFragment_ViewBinding implements Unbinder {
  private ShareTaskFragment target;

  @UiThread
  public ShareTaskFragment_ViewBinding(ShareTaskFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time when the id is missing or the view has another type, so the
    // fragment can use these three fields without null checks once binding has run.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareTaskFragment target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
