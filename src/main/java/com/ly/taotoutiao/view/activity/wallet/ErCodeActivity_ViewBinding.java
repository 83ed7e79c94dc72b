/*
 * Butter Knife binding that looks up four views of ErCodeActivity by id and nulls them again in
 * unbind(). No listeners are attached here; the activity sets its own long-press handler. Each
 * lookup throws if the id is missing or the view's class does not match.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class ErCodeActivity_ViewBinding implements Unbinder {
  private ErCodeActivity target;

  @UiThread
  public ErCodeActivity_ViewBinding(ErCodeActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErCodeActivity_ViewBinding(ErCodeActivity target, View source) {
    this.target = target;

    target.imgErCode = Utils.findRequiredViewAsType(source, R.id.img_er_code, "field 'imgErCode'", ImageView.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_ercode, "field 'rlCode'", RelativeLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.tv_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErCodeActivity target = this.target;
    // unbind() may run only once; a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgErCode = null;
    target.rlCode = null;
    target.frameLayout = null;
    target.tv_invite_code = null;
  }
}
