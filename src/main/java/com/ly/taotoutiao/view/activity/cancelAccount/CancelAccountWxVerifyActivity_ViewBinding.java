/*
 * Sends clicks on the verify button to verifyWechat through a debouncing listener and removes that
 * listener in unbind.
 */
package com.ly.taotoutiao.view.activity.cancelAccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

/**
 * Binds the views of CancelAccountWxVerifyActivity and sends its clicks to its handlers.
 */
public class CancelAccountWxVerifyActivity_ViewBinding implements Unbinder {
  private CancelAccountWxVerifyActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View viewBtnWxVerify;

  @UiThread
  public CancelAccountWxVerifyActivity_ViewBinding(CancelAccountWxVerifyActivity target) {
    // The one-argument form searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAccountWxVerifyActivity_ViewBinding(final CancelAccountWxVerifyActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout lacks btn_wx_verify; the string names the handler in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_wx_verify, "method 'verifyWechat'");
    viewBtnWxVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyWechat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAccountWxVerifyActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewBtnWxVerify.setOnClickListener(null);
    viewBtnWxVerify = null;
  }
}
