/*
 * Fills the fields every ad holder shares: the creative button, title, description,
 * source-description layout and red-packet hint. It is not used alone. The large, position and
 * three-image ad bindings extend it, call its constructor first and end their own unbind with this
 * one.
 */
package com.ly.taotoutiao.view.adapter.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class ChannlAdapter$TodayAdViewHolder_ViewBinding implements Unbinder {
  private ChannlAdapter.TodayAdViewHolder target;

  @UiThread
  public ChannlAdapter$TodayAdViewHolder_ViewBinding(ChannlAdapter.TodayAdViewHolder target,
      View source) {
    this.target = target;

    // Each ad layout must contain all five IDs with these view types, or the required lookup
    // throws while the holder is created.
    target.mCreativeButton = Utils.findRequiredViewAsType(source, R.id.btn_listitem_creative, "field 'mCreativeButton'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_desc, "field 'mDescription'", TextView.class);
    target.tvSourceDescLayout = Utils.findRequiredViewAsType(source, R.id.tv_source_desc_layout, "field 'tvSourceDescLayout'", RelativeLayout.class);
    target.tvRedPacketHint = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_hint, "field 'tvRedPacketHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannlAdapter.TodayAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Subclass bindings null their own target before calling this, and this level checks its own
    // target separately.
    this.target = null;

    target.mCreativeButton = null;
    target.mTitle = null;
    target.mDescription = null;
    target.tvSourceDescLayout = null;
    target.tvRedPacketHint = null;
  }
}
