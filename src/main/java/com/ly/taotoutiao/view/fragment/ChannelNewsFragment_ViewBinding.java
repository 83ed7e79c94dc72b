/*
 * Binds ChannelNewsFragment's four view fields to views in the inflated layout by id, after the
 * superclass binding has set mRecyclerView. Each lookup is required, so a missing or wrongly typed
 * view fails during binding with an exception that names the field. unbind clears these fields
 * once and then hands on to the base unbind; a second call throws because target is already null.
 */
package com.ly.taotoutiao.view.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.refreshRecycleview.PullToRefreshView;

public class ChannelNewsFragment_ViewBinding extends LazyBaseLoadMoreFragment_ViewBinding {
  private ChannelNewsFragment target;

  @UiThread
  public ChannelNewsFragment_ViewBinding(ChannelNewsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshView, "field 'mPullToRefreshView'", PullToRefreshView.class);
    target.tvNewsRefresh = Utils.findRequiredViewAsType(source, R.id.tv_news_refresh, "field 'tvNewsRefresh'", TextView.class);
    target.llDefaultList = Utils.findRequiredViewAsType(source, R.id.ll_default_list, "field 'llDefaultList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChannelNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.mPullToRefreshView = null;
    target.tvNewsRefresh = null;
    target.llDefaultList = null;

    // The base then clears mRecyclerView, after this class's fields.
    super.unbind();
  }
}
