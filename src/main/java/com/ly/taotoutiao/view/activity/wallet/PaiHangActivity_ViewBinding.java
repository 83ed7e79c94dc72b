/*
 * Finds the ranking screen's own-rank label, status view and list in a view tree and assigns them
 * to the activity. unbind clears the three fields.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.widget.ListView;
import android.widget.TextView;
import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;

/**
 * Binds the views of PaiHangActivity.
 */
public class PaiHangActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second call throw.
   */
  private PaiHangActivity target;

  @UiThread
  public PaiHangActivity_ViewBinding(PaiHangActivity target) {
    // Searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaiHangActivity_ViewBinding(final PaiHangActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another type.
    target.tvMyRank = Utils.findRequiredViewAsType(source, R.id.tv_my_rank, "field 'tvMyRank'", TextView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.listRank = Utils.findRequiredViewAsType(source, R.id.list_rank, "field 'listRank'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiHangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyRank = null;
    target.mMultipleStatusView = null;
    target.listRank = null;
  }
}
