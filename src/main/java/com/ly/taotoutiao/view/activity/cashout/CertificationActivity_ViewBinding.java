/*
 * Assigns CertificationActivity's name, ID and save-button fields and sends save-button clicks to
 * submit through a debouncing listener. unbind clears the fields and the listener.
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
import com.ly.taotoutiao.R;

/**
 * Binds the views of CertificationActivity and sends its clicks to its handlers.
 */
public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  /**
   * Kept apart from target.btnSave so that unbind can still reach the button after that field is
   * cleared.
   */
  private View viewBtnSave;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // The one-argument form searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view has another type.
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdCard'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    // The same btn_save view is looked up again to attach the click handler, so both lookups must
    // find it.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'submit'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.etIdCard = null;
    target.btnSave = null;

    // The listener is removed through the saved view, since btnSave has already been set to null.
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
