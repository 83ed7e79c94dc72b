/*
 * Assigns InviteFriendsFragment's five view fields by id from the root view and clears them in
 * unbind. Binding throws if any of the five ids is missing or has another type. This binding
 * attaches no click handlers; the fragment's initListeners does that.
 */
package com.ly.taotoutiao.view.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.widget.ImageView;
import android.widget.TextView;
import com.ly.taotoutiao.R;

/**
 * Binds the views of InviteFriendsFragment.
 */
public class InviteFriendsFragment_ViewBinding implements Unbinder {
  private InviteFriendsFragment target;

  @UiThread
  public InviteFriendsFragment_ViewBinding(final InviteFriendsFragment target, View source) {
    // The target is kept only so unbind can clear its fields later.
    this.target = target;

    target.tvMyInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_my_invite_code, "field 'tvMyInviteCode'", TextView.class);
    target.imgInviteCode = Utils.findRequiredViewAsType(source, R.id.img_invite_code, "field 'imgInviteCode'", ImageView.class);
    // All three share buttons are bound as TextView, so the layout may use any TextView subclass
    // for them.
    target.btnInviteWx = Utils.findRequiredViewAsType(source, R.id.btn_invite_wx, "field 'btnInviteWx'", TextView.class);
    target.btnInvitePyq = Utils.findRequiredViewAsType(source, R.id.btn_invite_pyq, "field 'btnInvitePyq'", TextView.class);
    target.btnInviteQq = Utils.findRequiredViewAsType(source, R.id.btn_invite_qq, "field 'btnInviteQq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsFragment target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null and must not be used.
    target.tvMyInviteCode = null;
    target.imgInviteCode = null;
    target.btnInviteWx = null;
    target.btnInvitePyq = null;
    target.btnInviteQq = null;
  }
}
