/*
 * Binds ManageChannelActivity's two channel grids, its tip text and its back image from the layout
 * into the activity's fields, and clears them again in unbind(). No click handlers are attached
 * here; the activity wires its own listeners in initListener.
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
import com.ly.taotoutiao.widget.manager.ChannelGridView;
import com.ly.taotoutiao.widget.manager.DragGridView;

public class ManageChannelActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a second call then throws.
   */
  private ManageChannelActivity target;

  @UiThread
  public ManageChannelActivity_ViewBinding(ManageChannelActivity target) {
    // Searches the whole window from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageChannelActivity_ViewBinding(ManageChannelActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class.
    target.mUserGv = Utils.findRequiredViewAsType(source, R.id.userGridView, "field 'mUserGv'", DragGridView.class);
    target.mOtherGv = Utils.findRequiredViewAsType(source, R.id.otherGridView, "field 'mOtherGv'", ChannelGridView.class);
    target.tvOperationTip = Utils.findRequiredViewAsType(source, R.id.tv_operation_tip, "field 'tvOperationTip'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.im_item_back, "field 'btnBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageChannelActivity target = this.target;
    // Guards against clearing the same bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserGv = null;
    target.mOtherGv = null;
    target.tvOperationTip = null;
    target.btnBack = null;
  }
}
