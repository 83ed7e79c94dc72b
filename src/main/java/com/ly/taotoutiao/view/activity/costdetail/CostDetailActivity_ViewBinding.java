/*
 * Finds the cost-detail screen's tab indicator, back icon and pager in a view tree and assigns
 * them to the activity's fields. unbind clears those fields.
 */
package com.ly.taotoutiao.view.activity.costdetail;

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
 * Binds the views of CostDetailActivity.
 */
public class CostDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind.
   */
  private CostDetailActivity target;

  @UiThread
  public CostDetailActivity_ViewBinding(CostDetailActivity target) {
    // Without an explicit root, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CostDetailActivity_ViewBinding(final CostDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CostDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.imgLeft = null;
    target.viewpager = null;
  }
}
