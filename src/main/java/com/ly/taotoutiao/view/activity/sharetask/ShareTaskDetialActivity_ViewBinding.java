/*
 * Binds the activity's five view fields by looking up their ids under a root view, and fails if a
 * view is missing or has the wrong type. unbind sets every field to null and refuses a second
 * call.
 */
package com.ly.taotoutiao.view.activity.sharetask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ly.taotoutiao.R;

public class ShareTaskDetialActivity_ViewBinding implements Unbinder {
  private ShareTaskDetialActivity target;

  @UiThread
  public ShareTaskDetialActivity_ViewBinding(ShareTaskDetialActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareTaskDetialActivity_ViewBinding(ShareTaskDetialActivity target, View source) {
    this.target = target;

    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mNumberProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mNumberProgressBar'", NumberProgressBar.class);
    target.tvReadReward = Utils.findRequiredViewAsType(source, R.id.tv_read_reward, "field 'tvReadReward'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareTaskDetialActivity target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;
    target.mRelativeLayout = null;
    target.mNumberProgressBar = null;
    target.tvReadReward = null;
    target.btnShare = null;
  }
}
