/*
 * Finds the RelativeLayout container and the ImageView of an xsrw title row in its item view and
 * stores them on the XsrwViewHolder; unbind clears both fields and target, and throws if called
 * again.
 */
package com.ly.taotoutiao.view.adapter.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class MultTaskAdapter$XsrwViewHolder_ViewBinding implements Unbinder {
  private MultTaskAdapter.XsrwViewHolder target;

  @UiThread
  public MultTaskAdapter$XsrwViewHolder_ViewBinding(MultTaskAdapter.XsrwViewHolder target, View source) {
    this.target = target;

    target.llXsrw = Utils.findRequiredViewAsType(source, R.id.ll_xsrw, "field 'llXsrw'", RelativeLayout.class);
    // The holder sets this image right after binding, so this lookup must succeed before the
    // holder constructor reaches that call.
    target.xsrw_bj = Utils.findRequiredViewAsType(source, R.id.xsrw_bj, "field 'xsrw_bj'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultTaskAdapter.XsrwViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llXsrw = null;
    target.xsrw_bj = null;
  }
}
