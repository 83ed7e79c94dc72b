/*
 * Finds the ad list screen's status view and list view in a view tree and assigns them to the
 * activity. unbind clears both.
 */
package com.ly.taotoutiao.view.activity.sharetask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.widget.ListView;
import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;

/**
 * Binds the views of AdListActivity.
 */
public class AdListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second call throw.
   */
  private AdListActivity target;

  @UiThread
  public AdListActivity_ViewBinding(AdListActivity target) {
    // Searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdListActivity_ViewBinding(final AdListActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or holds a view of another type.
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.listAd = Utils.findRequiredViewAsType(source, R.id.list_ad, "field 'listAd'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;
    target.listAd = null;
  }
}
