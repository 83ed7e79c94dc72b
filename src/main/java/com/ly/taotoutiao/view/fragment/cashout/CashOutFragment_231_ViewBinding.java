/*
 * Butter Knife binding for CashOutFragment_231. After the base binding runs, it finds the Alipay
 * account text view and attaches debounced click listeners that call the fragment's set-account
 * and withdraw handlers. Both clicked views are kept so unbind can detach their listeners. unbind
 * may run only once, and a second call throws.
 */
package com.ly.taotoutiao.view.fragment.cashout;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class CashOutFragment_231_ViewBinding extends LazyBaseFragment_231_ViewBinding {
  private CashOutFragment_231 target;

  private View viewSetAlipayAccount;

  private View viewTxGo;

  @UiThread
  public CashOutFragment_231_ViewBinding(final CashOutFragment_231 target, View source) {
    // The base binding runs first, so inherited views are bound before this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    // Throws with a message naming the field when the view is missing or has another type.
    target.tvAlipayAccount = Utils.findRequiredViewAsType(source, R.id.tv_alipay_account, "field 'tvAlipayAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_alipay_account_go, "method 'onLlSetAlipayAccountGo'");
    viewSetAlipayAccount = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // binding screens or start two withdrawals.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlSetAlipayAccountGo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tx_go, "method 'onBtnTxGoClicked'");
    viewTxGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnTxGoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CashOutFragment_231 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running the cleanup again.
    this.target = null;

    target.tvAlipayAccount = null;

    viewSetAlipayAccount.setOnClickListener(null);
    viewSetAlipayAccount = null;
    viewTxGo.setOnClickListener(null);
    viewTxGo = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
