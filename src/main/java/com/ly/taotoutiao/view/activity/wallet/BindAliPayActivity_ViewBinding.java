/*
 * Binds BindAliPayActivity's two input fields and its save button by id, and routes clicks on the
 * button to saveAliAccount. It uses a DebouncingOnClickListener, which ignores clicks that arrive
 * too soon after the last handled one and so cuts down repeated save requests from rapid taps.
 * unbind nulls the fields and removes that listener again, and a second unbind throws.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class BindAliPayActivity_ViewBinding implements Unbinder {
  private BindAliPayActivity target;

  private View saveButtonView;

  @UiThread
  public BindAliPayActivity_ViewBinding(BindAliPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAliPayActivity_ViewBinding(final BindAliPayActivity target, View source) {
    this.target = target;

    target.etAliAccount = Utils.findRequiredViewAsType(source, R.id.et_ali_account, "field 'etAliAccount'", EditText.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'saveAliAccount'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    // The button view is kept so that unbind can detach the click listener, which holds a
    // reference to the activity.
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveAliAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAliPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAliAccount = null;
    target.etRealName = null;
    target.btnSave = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
