/*
 * Connects InviteRuleActivity's annotated fields to their views and clears them again. The
 * constructors look up each id under a root view, cast it and assign it; unbind nulls every field
 * and detaches the target, so a second unbind fails.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ly.taotoutiao.R;

public class InviteRuleActivity_ViewBinding implements Unbinder {
  private InviteRuleActivity target;

  @UiThread
  public InviteRuleActivity_ViewBinding(InviteRuleActivity target) {
    // Without an explicit root the activity window's decor view is searched, covering the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteRuleActivity_ViewBinding(InviteRuleActivity target, View source) {
    this.target = target;

    // Each lookup requires the view; a missing id or wrong type makes findRequiredViewAsType fail,
    // and the quoted field name identifies which binding broke.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mNumberProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mNumberProgressBar'", NumberProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.im_item_finish, "field 'btnFinish'", ImageView.class);
    target.btnShareWx = Utils.findRequiredViewAsType(source, R.id.btn_share_wx, "field 'btnShareWx'", TextView.class);
    target.btnSharePyq = Utils.findRequiredViewAsType(source, R.id.btn_share_pyq, "field 'btnSharePyq'", TextView.class);
    target.btnShareQq = Utils.findRequiredViewAsType(source, R.id.btn_share_qq, "field 'btnShareQq'", TextView.class);
    target.btnShareZone = Utils.findRequiredViewAsType(source, R.id.btn_share_zone, "field 'btnShareZone'", TextView.class);
    target.btnMdmErcode = Utils.findRequiredViewAsType(source, R.id.btn_mdm_ercode, "field 'btnMdmErcode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRuleActivity target = this.target;
    // The target is cleared first, so calling unbind twice throws IllegalStateException instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code touching them later needs the views
    // bound again.
    target.multipleStatusView = null;
    target.mWebView = null;
    target.mNumberProgressBar = null;
    target.tvTitle = null;
    target.btnFinish = null;
    target.btnShareWx = null;
    target.btnSharePyq = null;
    target.btnShareQq = null;
    target.btnShareZone = null;
    target.btnMdmErcode = null;
  }
}
