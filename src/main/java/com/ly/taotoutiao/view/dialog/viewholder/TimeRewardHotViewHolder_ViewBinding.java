/*
 * Extends the parent binding with the tv_title lookup. unbind clears this level's target and
 * field, then delegates to super, so a second call throws here first.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class TimeRewardHotViewHolder_ViewBinding extends BaseHotRewardViewHolder_ViewBinding {
  private TimeRewardHotViewHolder target;

  @UiThread
  public TimeRewardHotViewHolder_ViewBinding(TimeRewardHotViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeRewardHotViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    super.unbind();
  }
}
