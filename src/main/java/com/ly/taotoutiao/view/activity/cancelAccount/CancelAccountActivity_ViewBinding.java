/*
 * Binds the three views of CancelAccountActivity from its layout. Taps on the confirm FrameLayout
 * are routed to confirmCancelAccount through a debouncing click listener. unbind reverses this by
 * nulling the fields and detaching that listener; a second unbind call throws.
 */
package com.ly.taotoutiao.view.activity.cancelAccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  private CancelAccountActivity target;

  private View viewConfirmCancelAccount;

  @UiThread
  public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
    this.target = target;

    View view;
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    // This one view serves both as a field and as a click source. It is also kept in
    // viewConfirmCancelAccount so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm_cancel_account, "field 'btnConfirmCancelAccount' and method 'confirmCancelAccount'");
    target.btnConfirmCancelAccount = Utils.castView(view, R.id.btn_confirm_cancel_account, "field 'btnConfirmCancelAccount'", FrameLayout.class);
    viewConfirmCancelAccount = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it on a
    // later loop pass, so a double tap opens one verification page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmCancelAccount();
      }
    });
    target.tvConfirmCancelAccount = Utils.findRequiredViewAsType(source, R.id.tv_confirm_cancel_account, "field 'tvConfirmCancelAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAccountActivity target = this.target;
    // target is cleared before the fields, so any repeated unbind fails fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAgreement = null;
    target.btnConfirmCancelAccount = null;
    target.tvConfirmCancelAccount = null;

    viewConfirmCancelAccount.setOnClickListener(null);
    viewConfirmCancelAccount = null;
  }
}
