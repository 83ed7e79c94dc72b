/*
 * Extends the parent fragment's binding so that it also fills TaskRecordFragment's status view and
 * refresh layout by id, and clears them on unbind.
 */
package com.ly.taotoutiao.view.fragment.sharetask;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.view.fragment.LazyBaseLoadMoreFragment_ViewBinding;

public class TaskRecordFragment_ViewBinding extends LazyBaseLoadMoreFragment_ViewBinding {
  private TaskRecordFragment target;

  @UiThread
  public TaskRecordFragment_ViewBinding(TaskRecordFragment target, View source) {
    // The parent binding runs first, on the same source view.
    super(target, source);

    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TaskRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class's two fields are cleared before super.unbind(). A second unbind throws above,
    // before the parent is reached.
    target.multipleStatusView = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
