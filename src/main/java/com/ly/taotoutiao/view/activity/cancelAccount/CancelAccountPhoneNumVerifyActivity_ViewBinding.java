/*
 * Looks up the five views of CancelAccountPhoneNumVerifyActivity by id and assigns them to its
 * package-visible fields. No click listeners are attached here, because the activity sets its own
 * in initView. unbind nulls the same fields and throws if it is called a second time.
 */
package com.ly.taotoutiao.view.activity.cancelAccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class CancelAccountPhoneNumVerifyActivity_ViewBinding implements Unbinder {
  private CancelAccountPhoneNumVerifyActivity target;

  @UiThread
  public CancelAccountPhoneNumVerifyActivity_ViewBinding(
      CancelAccountPhoneNumVerifyActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAccountPhoneNumVerifyActivity_ViewBinding(
      CancelAccountPhoneNumVerifyActivity target, View source) {
    this.target = target;

    // The mobile view is bound as a TextView to match the field's declared type, even though its
    // id names an input.
    target.etMobileLoginMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile_login_mobile, "field 'etMobileLoginMobile'", TextView.class);
    target.etMobileLoginAuthcode = Utils.findRequiredViewAsType(source, R.id.et_mobile_login_authcode, "field 'etMobileLoginAuthcode'", EditText.class);
    target.btnLoginMobile = Utils.findRequiredViewAsType(source, R.id.btn_continue_cancel, "field 'btnLoginMobile'", FrameLayout.class);
    target.tvContinueCancel = Utils.findRequiredViewAsType(source, R.id.tv_continue_cancel, "field 'tvContinueCancel'", TextView.class);
    target.btnMobileLoginGetAuthcode = Utils.findRequiredViewAsType(source, R.id.btn_mobile_login_get_authcode, "field 'btnMobileLoginGetAuthcode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAccountPhoneNumVerifyActivity target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind is reported instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobileLoginMobile = null;
    target.etMobileLoginAuthcode = null;
    target.btnLoginMobile = null;
    target.tvContinueCancel = null;
    target.btnMobileLoginGetAuthcode = null;
  }
}
