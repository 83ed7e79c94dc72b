/*
 * Binds RewardTipViewHolder's toast_text field to the view with that id in the source layout, and
 * unbind clears it so the holder no longer keeps the view. Binding fails at once if the layout
 * lacks that view or it is not a TextView.
 */
package com.ly.taotoutiao.view.adapter.news.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class RewardTipViewHolder_ViewBinding implements Unbinder {
  private RewardTipViewHolder target;

  @UiThread
  public RewardTipViewHolder_ViewBinding(RewardTipViewHolder target, View source) {
    this.target = target;

    target.toast_text = Utils.findRequiredViewAsType(source, R.id.toast_text, "field 'toast_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardTipViewHolder target = this.target;
    // unbind may run only once per binding: a second call finds target already null and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toast_text = null;
  }
}
