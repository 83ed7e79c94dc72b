/*
 * Wires the three views of one progress row into a TryPlayProgressAdapter.TryPlayViewHolder and
 * clears them again. The constructor looks up each view by id inside the row's source view and
 * stores it on the holder. unbind drops those references and the target, so it can succeed only
 * once.
 */
package com.ly.taotoutiao.view.adapter.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class TryPlayProgressAdapter$TryPlayViewHolder_ViewBinding implements Unbinder {
  private TryPlayProgressAdapter.TryPlayViewHolder target;

  @UiThread
  public TryPlayProgressAdapter$TryPlayViewHolder_ViewBinding(
      TryPlayProgressAdapter.TryPlayViewHolder target, View source) {
    this.target = target;

    target.ivTaskProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress_icon, "field 'ivTaskProgress'", ImageView.class);
    target.tvProgressDesc = Utils.findRequiredViewAsType(source, R.id.tv_progress_desc, "field 'tvProgressDesc'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TryPlayProgressAdapter.TryPlayViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTaskProgress = null;
    target.tvProgressDesc = null;
    target.viewLine = null;
  }
}
