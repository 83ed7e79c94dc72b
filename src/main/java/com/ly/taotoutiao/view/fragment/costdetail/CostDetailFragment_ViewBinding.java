/*
 * Binds the MultipleStatusView by id on top of the RecyclerView that the parent binding sets.
 * unbind clears this field first, then lets the parent clear its own.
 */
package com.ly.taotoutiao.view.fragment.costdetail;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;

public class CostDetailFragment_ViewBinding extends BaseLoadMoreFragment_ViewBinding {
  private CostDetailFragment target;

  @UiThread
  public CostDetailFragment_ViewBinding(CostDetailFragment target, View source) {
    // The parent constructor binds mRecyclerView first and keeps its own target reference, which
    // super.unbind() clears.
    super(target, source);

    this.target = target;

    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    CostDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;

    super.unbind();
  }
}
