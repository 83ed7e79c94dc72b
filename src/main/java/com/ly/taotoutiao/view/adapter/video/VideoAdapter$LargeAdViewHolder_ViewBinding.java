/*
 * Looks up the large ad row's views by id in the inflated item view and stores them in the
 * LargeAdViewHolder fields, then clears those fields on unbind. ButterKnife.bind in the holder's
 * constructor runs this constructor. Each lookup fails at once if the id is missing from the
 * layout or the view is not of the stated type. unbind may run only once: the target reference is
 * dropped before the fields are nulled, and a second call throws IllegalStateException.
 */
package com.ly.taotoutiao.view.adapter.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class VideoAdapter$LargeAdViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.LargeAdViewHolder target;

  @UiThread
  public VideoAdapter$LargeAdViewHolder_ViewBinding(VideoAdapter.LargeAdViewHolder target,
      View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view cannot be found or has
    // the wrong type.
    target.mCreativeButton = Utils.findRequiredViewAsType(source, R.id.btn_listitem_creative, "field 'mCreativeButton'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_desc, "field 'mDescription'", TextView.class);
    target.tvSourceDescLayout = Utils.findRequiredViewAsType(source, R.id.tv_source_desc_layout, "field 'tvSourceDescLayout'", RelativeLayout.class);
    target.mLargeImage = Utils.findRequiredViewAsType(source, R.id.iv_listitem_image, "field 'mLargeImage'", ImageView.class);
    target.mSource = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_source, "field 'mSource'", TextView.class);
    target.tvRedPacketHint = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_hint, "field 'tvRedPacketHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdapter.LargeAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind hit the exception above rather than null
    // the fields again.
    this.target = null;

    target.mCreativeButton = null;
    target.mTitle = null;
    target.mDescription = null;
    target.tvSourceDescLayout = null;
    target.mLargeImage = null;
    target.mSource = null;
    target.tvRedPacketHint = null;
  }
}
