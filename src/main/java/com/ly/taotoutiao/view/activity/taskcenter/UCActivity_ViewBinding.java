/*
 * Binds the six @BindView fields of UCActivity to views found by id, and clears them on unbind.
 * findRequiredViewAsType checks that each id exists and has the given type, and names the field in
 * its error.
 */
package com.ly.taotoutiao.view.activity.taskcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.JumpCardWebview;

public class UCActivity_ViewBinding implements Unbinder {
  private UCActivity target;

  @UiThread
  public UCActivity_ViewBinding(UCActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UCActivity_ViewBinding(UCActivity target, View source) {
    this.target = target;

    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'",TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'",ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", JumpCardWebview.class);
    target.mNumberProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mNumberProgressBar'", NumberProgressBar.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UCActivity target = this.target;
    // Nulling target makes unbind usable once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnUpload = null;
    target.btnBack = null;
    target.rlTitle = null;
    target.mWebView = null;
    target.mNumberProgressBar = null;
    target.multipleStatusView = null;
  }
}
