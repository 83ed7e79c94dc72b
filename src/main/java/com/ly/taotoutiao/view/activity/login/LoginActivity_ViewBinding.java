/*
 * Connects LoginActivity's annotated view fields to the inflated layout. The constructor finds
 * each view by id in source and assigns it to the target; a missing view or a wrong type makes the
 * lookup fail during binding. unbind sets every field to null and drops the target.
 */
package com.ly.taotoutiao.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    target.etUserYzm = Utils.findRequiredViewAsType(source, R.id.et_user_yzm, "field 'etUserYzm'", TextView.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
    target.btnGetCodeBack = Utils.findRequiredViewAsType(source, R.id.btn_get_code_back, "field 'btnGetCodeBack'", TextView.class);
    // vLinView is declared as a plain View, so it is looked up without a type cast.
    target.vLinView = Utils.findRequiredView(source, R.id.v_lin_view, "field 'vLinView'");
    target.tvVoiceTip = Utils.findRequiredViewAsType(source, R.id.tv_voice_tip, "field 'tvVoiceTip'", TextView.class);
    target.btnYzmSure = Utils.findRequiredViewAsType(source, R.id.btn_yzm_sure, "field 'btnYzmSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llLogin = null;
    target.imgIcon = null;
    target.etUserPhone = null;
    target.etUserYzm = null;
    target.btnGetCode = null;
    target.btnGetCodeBack = null;
    target.vLinView = null;
    target.tvVoiceTip = null;
    target.btnYzmSure = null;

    this.target = null;
  }
}
