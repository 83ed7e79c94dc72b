/*
 * Butter Knife binding for CashOutFragment. It assigns the status view, two edit texts, the radio
 * group, the user text view and the cash-out button from the inflated layout, and clears them all
 * on unbind. It binds fields only, with no click listeners, and implements Unbinder directly
 * instead of extending another binding.
 */
package com.ly.taotoutiao.view.fragment.cashout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.MultiLineRadioGroup;

public class CashOutFragment_ViewBinding implements Unbinder {
	private CashOutFragment target;

	@UiThread
	public CashOutFragment_ViewBinding(CashOutFragment target, View source) {
		this.target = target;

		target.mMultipleStatusView =
				Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'",
						MultipleStatusView.class);
		target.etCashoutZhi = Utils.findRequiredViewAsType(source, R.id.et_cashout_zhi, "field 'etCashoutZhi'",
				EditText.class);
		// The field etCashoutName is bound to the id et_cashout_nume, so a layout change must keep
		// that exact id.
		target.etCashoutName = Utils.findRequiredViewAsType(source, R.id.et_cashout_nume, "field 'etCashoutName'",
				EditText.class);
		target.radioMulCashOut =
				Utils.findRequiredViewAsType(source, R.id.radio_mul_cash_out, "field 'radioMulCashOut'",
						MultiLineRadioGroup.class);
		target.tvCashoutUser = Utils.findRequiredViewAsType(source, R.id.tv_cashout_user, "field 'tvCashoutUser'",
				TextView.class);
		target.btnCashOut = Utils.findRequiredViewAsType(source, R.id.btn_cash_out, "field 'btnCashOut'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CashOutFragment target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Once target is null, any later unbind throws IllegalStateException.
		this.target = null;

		// Nulling each field releases the views, so the fragment no longer holds the layout after
		// unbind.
		target.mMultipleStatusView = null;
		target.etCashoutZhi = null;
		target.etCashoutName = null;
		target.radioMulCashOut = null;
		target.tvCashoutUser = null;
		target.btnCashOut = null;
	}
}
