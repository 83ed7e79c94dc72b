/*
 * Binds VideoManageChannelActivity's two video grids, its tip text and its back image from the
 * layout into the activity's fields, then nulls them in unbind(). It adds no listeners; the
 * activity attaches its own in initListener. Each lookup throws if an id is missing or the view
 * has the wrong class.
 */
package com.ly.taotoutiao.view.activity.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.managervideo.ChannelVideoGridView;
import com.ly.taotoutiao.widget.managervideo.DragVideoGridView;

public class VideoManageChannelActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind().
   */
  private VideoManageChannelActivity target;

  @UiThread
  public VideoManageChannelActivity_ViewBinding(VideoManageChannelActivity target) {
    // The decor view is the search root, so the whole window is searched and the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoManageChannelActivity_ViewBinding(VideoManageChannelActivity target, View source) {
    this.target = target;

    // Lookup order does not matter; each field gets its own independent lookup.
    target.mOtherGv = Utils.findRequiredViewAsType(source, R.id.other_video_GridView, "field 'mOtherGv'", ChannelVideoGridView.class);
    target.mUserGv = Utils.findRequiredViewAsType(source, R.id.user_video_GridView, "field 'mUserGv'", DragVideoGridView.class);
    target.tvOperationTip = Utils.findRequiredViewAsType(source, R.id.tv_operation_tip, "field 'tvOperationTip'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.im_item_back, "field 'btnBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoManageChannelActivity target = this.target;
    // A second unbind() throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOtherGv = null;
    target.mUserGv = null;
    target.tvOperationTip = null;
    target.btnBack = null;
  }
}
