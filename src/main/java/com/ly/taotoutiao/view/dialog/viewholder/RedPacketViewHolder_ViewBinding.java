/*
 * Binds RedPacketViewHolder's three ViewStub fields from the layout, and unbind sets them to null,
 * throwing if it is called twice. No click listeners are set here, because the holder attaches its
 * own after each stub is inflated.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class RedPacketViewHolder_ViewBinding implements Unbinder {
  private RedPacketViewHolder target;

  @UiThread
  public RedPacketViewHolder_ViewBinding(RedPacketViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a ViewStub, throws with the quoted field description.
    target.vsUnOpen = Utils.findRequiredViewAsType(source, R.id.viewstub_un_open, "field 'vsUnOpen'", ViewStub.class);
    target.vsOpen = Utils.findRequiredViewAsType(source, R.id.viewstub_open, "field 'vsOpen'", ViewStub.class);
    target.vsFail = Utils.findRequiredViewAsType(source, R.id.viewstub_fail, "field 'vsFail'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vsUnOpen = null;
    target.vsOpen = null;
    target.vsFail = null;
  }
}
