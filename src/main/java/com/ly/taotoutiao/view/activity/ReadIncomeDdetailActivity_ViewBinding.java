/*
 * Adds the activity's MultipleStatusView binding to the base list binding, constructing through
 * the base first and clearing its own field before the base's on unbind.
 */
package com.ly.taotoutiao.view.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;

/**
 * Binds the reward log's status view on top of the list the base binding already handles.
 */
public class ReadIncomeDdetailActivity_ViewBinding extends BaseLoadMoreActivity_ViewBinding {
  /**
   * Kept apart from the base's private target; each is checked on unbind.
   */
  private ReadIncomeDdetailActivity target;

  @UiThread
  public ReadIncomeDdetailActivity_ViewBinding(ReadIncomeDdetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadIncomeDdetailActivity_ViewBinding(ReadIncomeDdetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if main_multiplestatusview is missing or is not a MultipleStatusView.
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    ReadIncomeDdetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;

    super.unbind();
  }
}
