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
 * Binds the views of AlipayAccountActivity and sends its clicks to its handlers.
 */
public class AlipayAccountActivity_ViewBinding implements Unbinder {
  private AlipayAccountActivity target;

  private View viewBtnSave;

  @UiThread
  public AlipayAccountActivity_ViewBinding(AlipayAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlipayAccountActivity_ViewBinding(final AlipayAccountActivity target, View source) {
    this.target = target;

    View view;
    target.etAliAccount = Utils.findRequiredViewAsType(source, R.id.et_ali_account, "field 'etAliAccount'", EditText.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealName'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'saveAliAccount'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAliAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlipayAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAliAccount = null;
    target.etRealName = null;
    target.btnSave = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
