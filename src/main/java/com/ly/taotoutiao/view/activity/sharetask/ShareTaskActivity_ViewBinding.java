/*
 * Finds the share task screen's tab indicator, back icon and pager in a view tree and assigns them
 * to the activity's fields. unbind clears them again.
 */
package com.ly.taotoutiao.view.activity.sharetask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import com.ly.taotoutiao.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views of ShareTaskActivity.
 */
public class ShareTaskActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind.
   */
  private ShareTaskActivity target;

  @UiThread
  public ShareTaskActivity_ViewBinding(ShareTaskActivity target) {
    // Searches the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareTaskActivity_ViewBinding(final ShareTaskActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareTaskActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.imgLeft = null;
    target.viewpager = null;
  }
}
