/*
 * Connects NewsChannelActivity's back icon and RecyclerView fields to views found by id, and
 * clears them on unbind. The one-argument constructor searches the whole window from the decor
 * view. A missing id or wrong view type throws during binding, and a second unbind throws.
 */
package com.ly.taotoutiao.view.activity.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class NewsChannelActivity_ViewBinding implements Unbinder {
  private NewsChannelActivity target;

  @UiThread
  public NewsChannelActivity_ViewBinding(NewsChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsChannelActivity_ViewBinding(NewsChannelActivity target, View source) {
    this.target = target;

    target.imItemBack = Utils.findRequiredViewAsType(source, R.id.im_item_back, "field 'imItemBack'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsChannelActivity target = this.target;
    // The first unbind sets target to null, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imItemBack = null;
    target.mRecyclerView = null;
  }
}
