/*
 * Binds the fragment's status bar, refresh container, four state panels and refresh hint from the
 * inflated view, after the base binding has bound its own fields; unbind nulls these same seven
 * fields and then lets the base binding clear its own.
 */
package com.ly.taotoutiao.view.fragment.smallvideo;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.view.fragment.LazyBaseLoadMoreFragment_ViewBinding;

public class SmallVideoListFragment_ViewBinding extends LazyBaseLoadMoreFragment_ViewBinding {
  private SmallVideoListFragment target;

  @UiThread
  public SmallVideoListFragment_ViewBinding(SmallVideoListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from the layout, naming the field in the message.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshView, "field 'mPullToRefreshView'", SwipeRefreshLayout.class);
    target.emptySmallVideo = Utils.findRequiredView(source, R.id.empty_small_video, "field 'emptySmallVideo'");
    target.loadingSmallVideo = Utils.findRequiredView(source, R.id.loading_small_video, "field 'loadingSmallVideo'");
    target.noNetworkSmallVideo = Utils.findRequiredView(source, R.id.no_network_small_video, "field 'noNetworkSmallVideo'");
    target.errorSmallVideo = Utils.findRequiredView(source, R.id.error_small_video, "field 'errorSmallVideo'");
    target.tvRefreshHint = Utils.findRequiredViewAsType(source, R.id.tv_refresh_hint, "field 'tvRefreshHint'", TextView.class);
  }

  @Override
  public void unbind() {
    SmallVideoListFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mPullToRefreshView = null;
    target.emptySmallVideo = null;
    target.loadingSmallVideo = null;
    target.noNetworkSmallVideo = null;
    target.errorSmallVideo = null;
    target.tvRefreshHint = null;

    super.unbind();
  }
}
