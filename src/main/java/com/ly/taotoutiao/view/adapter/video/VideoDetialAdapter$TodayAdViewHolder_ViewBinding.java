/*
 * Fills the five views shared by both ad rows (creative button, title, description, source layout
 * and reward hint) by looking each up by id in the row and casting it to the field's type. Both ad
 * row bindings extend it and call its unbind last.
 */
package com.ly.taotoutiao.view.adapter.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class VideoDetialAdapter$TodayAdViewHolder_ViewBinding implements Unbinder {
  private VideoDetialAdapter.TodayAdViewHolder target;

  @UiThread
  public VideoDetialAdapter$TodayAdViewHolder_ViewBinding(VideoDetialAdapter.TodayAdViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so each listed id must exist
    // in both ad layouts.
    target.mCreativeButton = Utils.findRequiredViewAsType(source, R.id.btn_listitem_creative, "field 'mCreativeButton'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_desc, "field 'mDescription'", TextView.class);
    target.tvSourceDescLayout = Utils.findRequiredViewAsType(source, R.id.tv_source_desc_layout, "field 'tvSourceDescLayout'", RelativeLayout.class);
    target.tvRedPacketHint = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_hint, "field 'tvRedPacketHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetialAdapter.TodayAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreativeButton = null;
    target.mTitle = null;
    target.mDescription = null;
    target.tvSourceDescLayout = null;
    target.tvRedPacketHint = null;
  }
}
