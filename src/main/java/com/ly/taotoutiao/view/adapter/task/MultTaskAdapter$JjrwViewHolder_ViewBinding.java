/*
 * Looks up the tv_xsrw TextView in a JjrwViewHolder's item view and stores it on the holder, and
 * unbind later clears that field again; unbind may run only once for each binding.
 */
package com.ly.taotoutiao.view.adapter.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class MultTaskAdapter$JjrwViewHolder_ViewBinding implements Unbinder {
  private MultTaskAdapter.JjrwViewHolder target;

  @UiThread
  public MultTaskAdapter$JjrwViewHolder_ViewBinding(MultTaskAdapter.JjrwViewHolder target, View source) {
    this.target = target;

    target.tv_xsrw = Utils.findRequiredViewAsType(source, R.id.tv_xsrw, "field 'tv_xsrw'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultTaskAdapter.JjrwViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the field makes any second unbind call reach the exception above.
    this.target = null;

    target.tv_xsrw = null;
  }
}
