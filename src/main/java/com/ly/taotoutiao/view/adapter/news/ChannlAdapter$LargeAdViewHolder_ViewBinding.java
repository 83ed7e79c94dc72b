/*
 * Binds the large-ad holder in two levels. The parent binding fills the fields every ad layout
 * shares, then this class adds the large image, the source text and the video container. unbind
 * clears this level's three fields and then calls the parent's unbind, so each level checks and
 * clears its own target.
 */
package com.ly.taotoutiao.view.adapter.news;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

/**
 * 穿插大图广告 部分
 */
public class ChannlAdapter$LargeAdViewHolder_ViewBinding extends ChannlAdapter$TodayAdViewHolder_ViewBinding {
  private ChannlAdapter.LargeAdViewHolder target;

  @UiThread
  public ChannlAdapter$LargeAdViewHolder_ViewBinding(ChannlAdapter.LargeAdViewHolder target,
      View source) {
    // Must run before the lookups below, since the parent fills the shared ad fields from the same
    // source view.
    super(target, source);

    this.target = target;

    target.mLargeImage = Utils.findRequiredViewAsType(source, R.id.iv_listitem_image, "field 'mLargeImage'", ImageView.class);
    target.mSource = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_source, "field 'mSource'", TextView.class);
    target.ivListitemVideo = Utils.findRequiredViewAsType(source, R.id.iv_listitem_video, "field 'ivListitemVideo'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChannlAdapter.LargeAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLargeImage = null;
    target.mSource = null;
    target.ivListitemVideo = null;

    // Clears the shared fields last; skipping this call would leave the parent's views referenced
    // by the holder.
    super.unbind();
  }
}
