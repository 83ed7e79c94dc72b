/*
 * Binds the views of a plain video row holder to children of its layout by id, and releases them
 * in unbind. No ad container or title view is involved, only the icon, title, like and share
 * views.
 */
package com.ly.taotoutiao.view.adapter.smallvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class SmallVideoListAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used to detect a repeated call.
   */
  private SmallVideoListAdapter.VideoViewHolder target;

  @UiThread
  public SmallVideoListAdapter$VideoViewHolder_ViewBinding(SmallVideoListAdapter.VideoViewHolder target, View source) {
    this.target = target;

    // Unlike the ad bindings, v_item is bound as a plain View here, so this layout may use any
    // view class for it.
    target.vItem = Utils.findRequiredView(source, R.id.v_item, "field 'vItem'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vLike = Utils.findRequiredView(source, R.id.v_like, "field 'vLike'");
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.vShare = Utils.findRequiredView(source, R.id.v_share, "field 'vShare'");
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoListAdapter.VideoViewHolder target = this.target;
    // Only the first unbind succeeds. A later one throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vItem = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.vLike = null;
    target.ivLike = null;
    target.tvLike = null;
    target.vShare = null;
    target.ivShare = null;
    target.tvShare = null;
  }
}
