/*
 * Fills the five @BindView fields of an H5GameActivity from a root view and sets them back to null
 * on unbind. Unlike the small-video bindings, it attaches no listeners, because the activity sets
 * its own click listeners in initViews.
 */
package com.ly.taotoutiao.view.activity.taskcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;

public class H5GameActivity_ViewBinding implements Unbinder {
  private H5GameActivity target;

  @UiThread
  public H5GameActivity_ViewBinding(H5GameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5GameActivity_ViewBinding(H5GameActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message. So every field is non-null once the constructor returns.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'multipleStatusView'", MultipleStatusView.class);
    target.ll_btn_box = Utils.findRequiredViewAsType(source, R.id.ll_btn_box, "field 'll_btn_box'", LinearLayout.class);
    target.btn_h5_refresh = Utils.findRequiredViewAsType(source, R.id.btn_h5_refresh, "field 'btn_h5_refresh'", ImageView.class);
    target.btn_h5_close = Utils.findRequiredViewAsType(source, R.id.btn_h5_close, "field 'btn_h5_close'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy allows the fields to be cleared after this.target is nulled; a second unbind
    // throws.
    H5GameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so any activity code that runs later must
    // check them, as onClick and onDestroy do for mWebView.
    target.multipleStatusView = null;
    target.ll_btn_box = null;
    target.btn_h5_refresh = null;
    target.btn_h5_close = null;
    target.mWebView = null;
  }
}
