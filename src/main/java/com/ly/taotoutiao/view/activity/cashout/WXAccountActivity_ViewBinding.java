/*
 * Looks up the account screen's nickname label, real-name field and save button in a view tree and
 * stores them in the activity's fields. It also routes taps on the save button to authorizeWechat.
 * unbind reverses both steps and may run only once per binding.
 */
package com.ly.taotoutiao.view.activity.cashout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.ly.taotoutiao.R;

/**
 * Binds the views of WXAccountActivity and sends its clicks to its handlers.
 */
public class WXAccountActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private WXAccountActivity target;

  /**
   * The save button is kept here so unbind can remove its click listener.
   */
  private View viewBtnSave;

  @UiThread
  public WXAccountActivity_ViewBinding(WXAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXAccountActivity_ViewBinding(final WXAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvWxNick = Utils.findRequiredViewAsType(source, R.id.tv_wx_nick, "field 'tvWxNick'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealName'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    // Same id as btnSave, looked up a second time, untyped, for the click handler.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'authorizeWechat'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authorizeWechat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXAccountActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWxNick = null;
    target.etRealName = null;
    target.btnSave = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
