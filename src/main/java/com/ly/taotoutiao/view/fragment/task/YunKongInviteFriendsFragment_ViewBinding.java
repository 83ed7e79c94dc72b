/*
 * Sets YunKongInviteFriendsFragment's WebView field from the web_invite view and clears it in
 * unbind. The lookup throws if that id is missing or the view is not a WebView.
 */
package com.ly.taotoutiao.view.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.webkit.WebView;
import com.ly.taotoutiao.R;

/**
 * Binds the views of YunKongInviteFriendsFragment.
 */
public class YunKongInviteFriendsFragment_ViewBinding implements Unbinder {
  private YunKongInviteFriendsFragment target;

  @UiThread
  public YunKongInviteFriendsFragment_ViewBinding(final YunKongInviteFriendsFragment target, View source) {
    this.target = target;

    target.webInvite = Utils.findRequiredViewAsType(source, R.id.web_invite, "field 'webInvite'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YunKongInviteFriendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind may run once; a second call throws.
    this.target = null;

    target.webInvite = null;
  }
}
