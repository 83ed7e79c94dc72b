/*
 * Looks up the four TextViews of a RandViewHolder by id in the source view and assigns them, and
 * clears them in unbind. The target reference is the only state; unbind nulls it first, so a
 * second unbind throws.
 */
package com.ly.taotoutiao.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class RandViewHolder_ViewBinding implements Unbinder {
  private RandViewHolder target;

  @UiThread
  public RandViewHolder_ViewBinding(RandViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view is not
    // a TextView.
    target.tvPm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tvPm'", TextView.class);
    target.tvYh = Utils.findRequiredViewAsType(source, R.id.tv_yh, "field 'tvYh'", TextView.class);
    target.tvTds = Utils.findRequiredViewAsType(source, R.id.tv_tds, "field 'tvTds'", TextView.class);
    target.tvXjsr = Utils.findRequiredViewAsType(source, R.id.tv_xjsr, "field 'tvXjsr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RandViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPm = null;
    target.tvYh = null;
    target.tvTds = null;
    target.tvXjsr = null;
  }
}
