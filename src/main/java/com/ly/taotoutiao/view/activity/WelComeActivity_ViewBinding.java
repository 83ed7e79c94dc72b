/*
 * Connects WelComeActivity's three splash-screen views to its fields by resource id, searching the
 * decor view by default, and nulls them on unbind, which is allowed only once.
 */
package com.ly.taotoutiao.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class WelComeActivity_ViewBinding implements Unbinder {
  private WelComeActivity target;

  @UiThread
  public WelComeActivity_ViewBinding(WelComeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelComeActivity_ViewBinding(WelComeActivity target, View source) {
    this.target = target;

    // rlSplash must be bound before showSplash runs, since the timer animation targets this
    // container.
    target.rlSplash = Utils.findRequiredViewAsType(source, R.id.rl_splash, "field 'rlSplash'", RelativeLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.wel_head, "field 'imgHead'", ImageView.class);
    target.imgKpFooter = Utils.findRequiredViewAsType(source, R.id.img_kp_footer, "field 'imgKpFooter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelComeActivity target = this.target;
    // A second call throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSplash = null;
    target.imgHead = null;
    target.imgKpFooter = null;
  }
}
