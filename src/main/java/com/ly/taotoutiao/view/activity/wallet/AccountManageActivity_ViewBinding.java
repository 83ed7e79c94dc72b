/*
 * Binds the six AccountManageActivity view fields to views found by id under a root view, and
 * clears them in unbind. The one-argument constructor uses the window's decor view as that root,
 * so the content view must already be set. Each lookup is required and typed, so a missing id or a
 * wrong view class fails at bind time rather than later.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class AccountManageActivity_ViewBinding implements Unbinder {
  private AccountManageActivity target;

  @UiThread
  public AccountManageActivity_ViewBinding(AccountManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManageActivity_ViewBinding(AccountManageActivity target, View source) {
    this.target = target;

    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlWchat = Utils.findRequiredViewAsType(source, R.id.rl_wchat, "field 'rlWchat'", RelativeLayout.class);
    target.tvWchat = Utils.findRequiredViewAsType(source, R.id.tv_wchat, "field 'tvWchat'", TextView.class);
    target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManageActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPhone = null;
    target.tvPhone = null;
    target.rlWchat = null;
    target.tvWchat = null;
    target.rlAlipay = null;
    target.tvAlipay = null;
  }
}
