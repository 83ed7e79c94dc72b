/*
 * Binds the header row's container, title and play count text into the holder by id and nulls them
 * on unbind.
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

public class VideoDetialAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private VideoDetialAdapter.VideoViewHolder target;

  @UiThread
  public VideoDetialAdapter$VideoViewHolder_ViewBinding(VideoDetialAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // The holder's constructor reads this container's layout params right after binding, so it
    // must be filled by then.
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
    // The title id is spelled tv_vedio_title, unlike the tv_video_title used by the video item
    // row.
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_vedio_title, "field 'tvVideoTitle'", TextView.class);
    target.tvPlaycutPushtime = Utils.findRequiredViewAsType(source, R.id.tv_playcut_pushtime, "field 'tvPlaycutPushtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetialAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayout = null;
    target.tvVideoTitle = null;
    target.tvPlaycutPushtime = null;
  }
}
