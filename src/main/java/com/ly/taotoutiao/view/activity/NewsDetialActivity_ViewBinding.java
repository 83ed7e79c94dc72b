/*
 * Connects NewsDetialActivity's view fields to the inflated layout. The constructor looks up each
 * required view by id and assigns it with its expected type; unbind clears every field, and a
 * second call throws.
 */
package com.ly.taotoutiao.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.LoadView;
import com.ly.taotoutiao.widget.NewsWebview;

public class NewsDetialActivity_ViewBinding<T extends NewsDetialActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewsDetialActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type,
    // naming the field in the message.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.mLoadView, "field 'mLoadView'", LoadView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mNewsWebview = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mNewsWebview'", NewsWebview.class);
    target.llMask = Utils.findRequiredViewAsType(source, R.id.ll_mask, "field 'llMask'", LinearLayout.class);
    target.btnShowAll = Utils.findRequiredViewAsType(source, R.id.btn_show_all, "field 'btnShowAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNestedScrollView = null;
    target.mLoadView = null;
    target.mMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mRelativeLayout = null;
    target.mNewsWebview = null;
    target.llMask = null;
    target.btnShowAll = null;

    // Dropping the target releases the activity and marks the binding as cleared.
    this.target = null;
  }
}
