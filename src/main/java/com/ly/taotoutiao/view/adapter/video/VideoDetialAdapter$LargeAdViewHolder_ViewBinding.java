/*
 * Binds the large ad row's image and source text by id into the holder on top of the shared ad
 * views bound by the parent; unbind nulls them before the parent clears its own.
 */
package com.ly.taotoutiao.view.adapter.video;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class VideoDetialAdapter$LargeAdViewHolder_ViewBinding extends VideoDetialAdapter$TodayAdViewHolder_ViewBinding {
  private VideoDetialAdapter.LargeAdViewHolder target;

  @UiThread
  public VideoDetialAdapter$LargeAdViewHolder_ViewBinding(VideoDetialAdapter.LargeAdViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mLargeImage = Utils.findRequiredViewAsType(source, R.id.iv_listitem_image, "field 'mLargeImage'", ImageView.class);
    target.mSource = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_source, "field 'mSource'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoDetialAdapter.LargeAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLargeImage = null;
    target.mSource = null;

    // Each level keeps its own target, so a second unbind already throws at this class's check
    // above.
    super.unbind();
  }
}
