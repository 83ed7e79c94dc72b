/*
 * Connects a WChatLoginActivity to the views of its layout and to one click handler. The
 * constructor looks up each id under the given root view and assigns the matching field on the
 * target. The view behind btnCheckLogin is also kept here, with a debouncing listener that calls
 * target.checkLogin(). unbind() nulls those fields, detaches that listener and drops the target,
 * so it can run only once per binding.
 */
package com.ly.taotoutiao.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class WChatLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind() runs; null here marks the bindings as cleared.
   */
  private WChatLoginActivity target;

  /**
   * The same view as btnCheckLogin, kept here so unbind() can remove its click listener even after
   * the field on the target is nulled.
   */
  private View checkLoginView;

  @UiThread
  public WChatLoginActivity_ViewBinding(WChatLoginActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WChatLoginActivity_ViewBinding(final WChatLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent under source; the quoted text names the
    // field in that error.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.tvMobileLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_mobile_login_title, "field 'tvMobileLoginTitle'", TextView.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    target.etUserYzm = Utils.findRequiredViewAsType(source, R.id.et_user_yzm, "field 'etUserYzm'", TextView.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
    target.btnGetCodeBack = Utils.findRequiredViewAsType(source, R.id.btn_get_code_back, "field 'btnGetCodeBack'", TextView.class);
    // One lookup serves both the field and the click method, so its error text names both.
    view = Utils.findRequiredView(source, R.id.btn_check_login, "field 'btnCheckLogin' and method 'checkLogin'");
    target.btnCheckLogin = Utils.castView(view, R.id.btn_check_login, "field 'btnCheckLogin'", TextView.class);
    checkLoginView = view;
    // The listener filters rapid repeated taps before they reach checkLogin; the anonymous class
    // holds on to target through its captured final parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkLogin();
      }
    });
    target.btnWchatLogin = Utils.findRequiredViewAsType(source, R.id.btn_wchat_login, "field 'btnWchatLogin'", Button.class);
    target.tvVoiceTip = Utils.findRequiredViewAsType(source, R.id.tv_voice_tip, "field 'tvVoiceTip'", TextView.class);
    target.btnMobileLogin = Utils.findRequiredViewAsType(source, R.id.btn_mobile_login, "field 'btnMobileLogin'", Button.class);
    target.viewMobileLogin = Utils.findRequiredView(source, R.id.view_mobile_login, "field 'viewMobileLogin'");
    target.viewWchatLogin = Utils.findRequiredView(source, R.id.view_wchat_login, "field 'viewWchatLogin'");
    target.tvWchatLogin = Utils.findRequiredViewAsType(source, R.id.tv_wchat_login, "field 'tvWchatLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WChatLoginActivity target = this.target;
    // A second unbind() throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.llLogin = null;
    target.tvMobileLoginTitle = null;
    target.etUserPhone = null;
    target.etUserYzm = null;
    target.btnGetCode = null;
    target.btnGetCodeBack = null;
    target.btnCheckLogin = null;
    target.btnWchatLogin = null;
    target.tvVoiceTip = null;
    target.btnMobileLogin = null;
    target.viewMobileLogin = null;
    target.viewWchatLogin = null;
    target.tvWchatLogin = null;

    // Detaching the listener drops the anonymous class's captured reference to the activity.
    checkLoginView.setOnClickListener(null);
    checkLoginView = null;
  }
}
