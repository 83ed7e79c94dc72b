/*
 * Connects the five view fields of ShareTaskAdapter.ShareTaskViewHolder to the views in an
 * inflated item_share_task layout, and unbind sets them back to null. Each lookup is required: a
 * missing id or a view of another type makes construction fail with the field name in the message.
 * The holder's own constructor triggers this binding, so every field is set before the adapter
 * first binds data.
 */
package com.ly.taotoutiao.view.adapter.sharetask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.LetterSpacingTextView;

public class ShareTaskAdapter$ShareTaskViewHolder_ViewBinding implements Unbinder {
  private ShareTaskAdapter.ShareTaskViewHolder target;

  @UiThread
  public ShareTaskAdapter$ShareTaskViewHolder_ViewBinding(ShareTaskAdapter.ShareTaskViewHolder target,
      View source) {
    this.target = target;

    // tvTaskTitle is looked up as LetterSpacingTextView, so the layout must use that widget class
    // for tv_task_title rather than a plain TextView.
    target.ivShareTag = Utils.findRequiredViewAsType(source, R.id.iv_share_tag, "field 'ivShareTag'", ImageView.class);
    target.ivTaskCover = Utils.findRequiredViewAsType(source, R.id.iv_task_cover, "field 'ivTaskCover'", ImageView.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", LetterSpacingTextView.class);
    target.tvReadReward = Utils.findRequiredViewAsType(source, R.id.tv_read_reward, "field 'tvReadReward'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareTaskAdapter.ShareTaskViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShareTag = null;
    target.ivTaskCover = null;
    target.tvTaskTitle = null;
    target.tvReadReward = null;
    target.btnShare = null;
  }
}
