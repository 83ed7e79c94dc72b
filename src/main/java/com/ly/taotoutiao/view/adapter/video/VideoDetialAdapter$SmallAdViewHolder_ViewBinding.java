/*
 * Binds the small ad row's image view by id into the holder after the parent has bound the shared
 * ad views; unbind nulls it, then lets the parent clear the rest.
 */
package com.ly.taotoutiao.view.adapter.video;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class VideoDetialAdapter$SmallAdViewHolder_ViewBinding extends VideoDetialAdapter$TodayAdViewHolder_ViewBinding {
  private VideoDetialAdapter.SmallAdViewHolder target;

  @UiThread
  public VideoDetialAdapter$SmallAdViewHolder_ViewBinding(VideoDetialAdapter.SmallAdViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Uses the same view id as the large ad image, under a different field name.
    target.mSmallImage = Utils.findRequiredViewAsType(source, R.id.iv_listitem_image, "field 'mSmallImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoDetialAdapter.SmallAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmallImage = null;

    super.unbind();
  }
}
