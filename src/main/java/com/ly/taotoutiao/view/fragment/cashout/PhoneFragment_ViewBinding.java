/*
 * Connects the phone cash-out fragment's view fields to views in an inflated layout, and later
 * releases them. The constructor fills each field by id from the source view, and unbind clears
 * them, so unbind must follow construction and run exactly once.
 */
package com.ly.taotoutiao.view.fragment.cashout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.MultiLineRadioGroup;

public class PhoneFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks the bindings as already cleared.
   */
  private PhoneFragment target;

  @UiThread
  public PhoneFragment_ViewBinding(PhoneFragment target, View source) {
    this.target = target;

    // Each Butter Knife lookup throws, naming the field, if the id is missing or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvManufacturer = Utils.findRequiredViewAsType(source, R.id.tv_manufacturer, "field 'tvManufacturer'", TextView.class);
    target.radioMulPhone = Utils.findRequiredViewAsType(source, R.id.radio_mul_phone, "field 'radioMulPhone'", MultiLineRadioGroup.class);
    target.tvPhoneUser = Utils.findRequiredViewAsType(source, R.id.tv_phone_user, "field 'tvPhoneUser'", TextView.class);
    target.btnAddhuafei = Utils.findRequiredViewAsType(source, R.id.btn_addhuafei, "", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the guard above instead of
    // running twice.
    this.target = null;

    target.mMultipleStatusView = null;
    target.tvPhone = null;
    target.tvManufacturer = null;
    target.radioMulPhone = null;
    target.tvPhoneUser = null;
    target.btnAddhuafei = null;
  }
}
