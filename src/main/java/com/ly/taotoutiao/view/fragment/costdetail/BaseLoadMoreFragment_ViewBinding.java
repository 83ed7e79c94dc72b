/*
 * Looks up the RecyclerView by id in the given root view and stores it in the fragment's
 * mRecyclerView field. unbind sets that field back to null.
 */
package com.ly.taotoutiao.view.fragment.costdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class BaseLoadMoreFragment_ViewBinding implements Unbinder {
  private BaseLoadMoreFragment target;

  @UiThread
  public BaseLoadMoreFragment_ViewBinding(BaseLoadMoreFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLoadMoreFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
