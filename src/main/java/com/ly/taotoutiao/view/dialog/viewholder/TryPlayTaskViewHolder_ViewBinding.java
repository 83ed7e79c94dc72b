/*
 * Looks up the five required views for TryPlayTaskViewHolder, casting each to its field type, and
 * clears them in unbind. No click wiring happens here because the holder sets the download
 * button's listener in its own constructor, so unbind leaves that listener in place.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.DownloadProgressButton;

public class TryPlayTaskViewHolder_ViewBinding implements Unbinder {
  private TryPlayTaskViewHolder target;

  @UiThread
  public TryPlayTaskViewHolder_ViewBinding(TryPlayTaskViewHolder target, View source) {
    this.target = target;

    target.ivAppLogo = Utils.findRequiredViewAsType(source, R.id.iv_app_logo, "field 'ivAppLogo'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.tvAppDesc = Utils.findRequiredViewAsType(source, R.id.tv_app_desc, "field 'tvAppDesc'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.progressButton = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'progressButton'", DownloadProgressButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws; the view fields are nulled after the target is
    // released.
    TryPlayTaskViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppLogo = null;
    target.tvAppName = null;
    target.tvAppDesc = null;
    target.mRecyclerView = null;
    target.progressButton = null;
  }
}
