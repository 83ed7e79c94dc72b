/*
 * Binds five views of WebViewActivity's layout to its fields by resource id and releases them on
 * unbind. The one-argument constructor searches the window's decor view. Unbind works once; after
 * that the stored target is null.
 */
package com.ly.taotoutiao.view.activity;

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

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mNumberProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mNumberProgressBar'", NumberProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.im_item_finish, "field 'btnFinish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields makes any later call hit the guard above.
    this.target = null;

    target.multipleStatusView = null;
    target.mWebView = null;
    target.mNumberProgressBar = null;
    target.tvTitle = null;
    target.btnFinish = null;
  }
}
