/*
 * Binds ReadRewardViewHolder. It fills the title and message fields and routes confirm-button
 * clicks through a debouncing listener to the holder's onClick. unbind undoes both steps.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class ReadRewardViewHolder_ViewBinding implements Unbinder {
  private ReadRewardViewHolder target;

  private View btnSureView;

  @UiThread
  public ReadRewardViewHolder_ViewBinding(ReadRewardViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // Only the click is bound for this id, so the view is kept in btnSureView rather than in a
    // holder field. This lets unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadRewardViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
