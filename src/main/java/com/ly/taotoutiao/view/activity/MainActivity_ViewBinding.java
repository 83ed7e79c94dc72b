/*
 * Assigns MainActivity's view fields by id when constructed and sets them back to null on unbind,
 * so the activity must not use them after unbinding.
 */
package com.ly.taotoutiao.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.TabFragmentHost;

/**
 * Binds the tab host, its content frame, the floating activity icon and the guide overlay.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so a layout lacking
    // any of these five views fails at bind time.
    target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", TabFragmentHost.class);
    target.tabContent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabContent'", FrameLayout.class);
    target.imgHdEntry = Utils.findRequiredViewAsType(source, R.id.img_hd_entry, "field 'imgHdEntry'", ImageView.class);
    target.rlGudie = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rlGudie'", RelativeLayout.class);
    target.rlHdEntry = Utils.findRequiredViewAsType(source, R.id.rl_hd_entry, "field 'rlHdEntry'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a repeated call: the first nulls target and the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHost = null;
    target.tabContent = null;
    target.imgHdEntry = null;
    target.rlGudie = null;
    target.rlHdEntry = null;
  }
}
