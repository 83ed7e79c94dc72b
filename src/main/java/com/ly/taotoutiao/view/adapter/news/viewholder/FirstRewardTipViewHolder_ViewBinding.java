/*
 * Binds FirstRewardTipViewHolder to a layout. It finds the toast TextView by id in the source view
 * and assigns it to the holder. unbind later nulls the field and drops the holder reference.
 */
package com.ly.taotoutiao.view.adapter.news.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class FirstRewardTipViewHolder_ViewBinding implements Unbinder {
  private FirstRewardTipViewHolder target;

  @UiThread
  public FirstRewardTipViewHolder_ViewBinding(FirstRewardTipViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if toast_text is absent or is not a TextView.
    target.toast_text = Utils.findRequiredViewAsType(source, R.id.toast_text, "field 'toast_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstRewardTipViewHolder target = this.target;
    // Only the first unbind succeeds, because it sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toast_text = null;
  }
}
