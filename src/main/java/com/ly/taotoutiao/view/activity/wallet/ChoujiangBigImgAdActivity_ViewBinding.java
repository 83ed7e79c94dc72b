/*
 * Binds ChoujiangBigImgAdActivity's image, countdown label, description and button fields to the
 * views with matching ids, and clears them on unbind. The one-argument constructor searches the
 * window's decor view; findRequiredViewAsType fails if a view is missing or mistyped. A second
 * unbind throws IllegalStateException because boundActivity is already null.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class ChoujiangBigImgAdActivity_ViewBinding implements Unbinder {
  private ChoujiangBigImgAdActivity boundActivity;

  @UiThread
  public ChoujiangBigImgAdActivity_ViewBinding(ChoujiangBigImgAdActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ChoujiangBigImgAdActivity_ViewBinding(ChoujiangBigImgAdActivity target, View source) {
    boundActivity = target;
    target.imgBigPic = Utils.findRequiredViewAsType(source, R.id.img_big_pic, "field 'imgBigPic'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDes'", TextView.class);
    target.btnClick = Utils.findRequiredViewAsType(source, R.id.btn_click, "field 'btnClick'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoujiangBigImgAdActivity target = boundActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;

    target.imgBigPic = null;
    target.tvTime = null;
    target.tvDes = null;
    target.btnClick = null;
  }
}
