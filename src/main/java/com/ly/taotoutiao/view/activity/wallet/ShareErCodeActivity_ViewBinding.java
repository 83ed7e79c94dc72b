/*
 * Finds the layout container, the image and the invite-code text of ShareErCodeActivity in a
 * source view and sets them on the activity's fields; unbind sets them back to null. There are no
 * click bindings here, because the activity sets its own listener on the image in initViews.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ly.taotoutiao.R;

/**
 * Binds the views of ShareErCodeActivity.
 */
public class ShareErCodeActivity_ViewBinding implements Unbinder {
  private ShareErCodeActivity target;

  @UiThread
  public ShareErCodeActivity_ViewBinding(ShareErCodeActivity target) {
    // Binding against the decor view needs the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareErCodeActivity_ViewBinding(final ShareErCodeActivity target, View source) {
    this.target = target;

    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_ercode, "field 'rlCode'", RelativeLayout.class);
    target.imgErCode = Utils.findRequiredViewAsType(source, R.id.img_er_code, "field 'imgErCode'", ImageView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareErCodeActivity target = this.target;
    // unbind throws if it is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCode = null;
    target.imgErCode = null;
    target.tvInviteCode = null;
  }
}
