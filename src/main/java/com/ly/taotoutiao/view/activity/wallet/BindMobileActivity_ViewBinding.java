/*
 * Butter Knife binding for BindMobileActivity. Building it assigns five view fields and two
 * debounced click listeners, so it must run on the UI thread after the activity's layout is set.
 * unbind() reverses all of it once, leaving the activity's fields null.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

/**
 * Looks up BindMobileActivity's views, wires its two click handlers, and undoes both in unbind().
 */
public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  private View btnGetCodeView;
  private View btnBindMobileView;

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // Without an explicit root, the window's decor view is searched, so all five ids must exist in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity_ViewBinding(final BindMobileActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text only names the field in that error message.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_checkcode, "field 'etCheckCode'", EditText.class);
    // Clickable views are kept in their own fields so unbind() can still detach their listeners after
    // the activity's fields are nulled.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'getPhoneCheckCode'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
    btnGetCodeView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not start two
    // code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPhoneCheckCode();
      }
    });
    target.btnGetCodeBack = Utils.findRequiredViewAsType(source, R.id.btn_get_code_back, "field 'btnGetCodeBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_mobile, "field 'btnBindMobile' and method 'bindMobile'");
    target.btnBindMobile = Utils.castView(view, R.id.btn_bind_mobile, "field 'btnBindMobile'", Button.class);
    btnBindMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindMobile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMobileActivity target = this.target;
    // A second unbind() call throws. The target is nulled first so that this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etCheckCode = null;
    target.btnGetCode = null;
    target.btnGetCodeBack = null;
    target.btnBindMobile = null;

    // Removing the listeners also drops the activity reference they captured through target.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnBindMobileView.setOnClickListener(null);
    btnBindMobileView = null;
  }
}
