/*
 * Binds NovelFragment's status spacer, status container, WebView and progress bar from its layout,
 * and unbind nulls those same four fields once. Every id is required, so a missing id or a wrong
 * view type throws at bind time.
 */
package com.ly.taotoutiao.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ly.taotoutiao.R;

public class NovelFragment_ViewBinding implements Unbinder {
  private NovelFragment target;

  @UiThread
  public NovelFragment_ViewBinding(NovelFragment target, View source) {
    this.target = target;

    target.view_status = Utils.findRequiredView(source, R.id.view_status, "field 'view_status'");
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mNumberProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mNumberProgressBar'", NumberProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above with
    // IllegalStateException.
    this.target = null;

    target.view_status = null;
    target.multipleStatusView = null;
    target.mWebView = null;
    target.mNumberProgressBar = null;
  }
}
