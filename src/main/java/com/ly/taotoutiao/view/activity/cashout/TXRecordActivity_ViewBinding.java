/*
 * Finds TXRecordActivity's status view and recycler view by id, assigns them to its fields, and
 * clears them again in unbind.
 */
package com.ly.taotoutiao.view.activity.cashout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.support.v7.widget.RecyclerView;
import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;

/**
 * Binds the views of TXRecordActivity.
 */
public class TXRecordActivity_ViewBinding implements Unbinder {
  private TXRecordActivity target;

  @UiThread
  public TXRecordActivity_ViewBinding(TXRecordActivity target) {
    // The one-argument form searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TXRecordActivity_ViewBinding(final TXRecordActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes binding fail at once, naming the field in the error.
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TXRecordActivity target = this.target;
    // unbind may run only once; a second call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;
    target.mRecyclerView = null;
  }
}
