/*
 * Binds ChoujiangActivity's four view fields to the views with matching ids, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view; the
 * two-argument constructor accepts any root view. findRequiredViewAsType fails if a view is
 * missing or has the wrong type, and names the quoted field in its message.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ly.taotoutiao.R;

public class ChoujiangActivity_ViewBinding implements Unbinder {
  private ChoujiangActivity boundActivity;

  @UiThread
  public ChoujiangActivity_ViewBinding(ChoujiangActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ChoujiangActivity_ViewBinding(ChoujiangActivity target, View source) {
    boundActivity = target;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field \'mWebView\'", WebView.class);
    target.mNumberProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field \'mNumberProgressBar\'", NumberProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoujiangActivity target = boundActivity;
    // unbind works only once: boundActivity is nulled on the first call, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;

    target.tvTitle = null;
    target.multipleStatusView = null;
    target.mWebView = null;
    target.mNumberProgressBar = null;
  }
}
