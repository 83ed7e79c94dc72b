/*
 * Looks up the four TextViews of one cost-log row in the source view and stores them on the
 * holder; unbind clears them again. unbind can run only once, because the first call nulls target
 * and a second call then throws.
 */
package com.ly.taotoutiao.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class CostDetailAdapter$CostDetailViewHolder_ViewBinding implements Unbinder {
  private CostDetailAdapter.CostDetailViewHolder target;

  @UiThread
  public CostDetailAdapter$CostDetailViewHolder_ViewBinding(CostDetailAdapter.CostDetailViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView. The quoted field name
    // goes into that error message.
    target.tvLogType = Utils.findRequiredViewAsType(source, R.id.tv_log_type, "field 'tvLogType'", TextView.class);
    target.tvLogTime = Utils.findRequiredViewAsType(source, R.id.tv_log_time, "field 'tvLogTime'", TextView.class);
    target.tvLogNum = Utils.findRequiredViewAsType(source, R.id.tv_log_num, "field 'tvLogNum'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CostDetailAdapter.CostDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogType = null;
    target.tvLogTime = null;
    target.tvLogNum = null;
    target.tvDetail = null;
  }
}
