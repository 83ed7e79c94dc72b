/*
 * Binds the four views of a listed video row (title, cover, play count text and duration) into the
 * holder by id, and nulls them on unbind; a second unbind throws because the target is cleared
 * first.
 */
package com.ly.taotoutiao.view.adapter.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.LetterSpacingEllipsisTextView;

public class VideoDetialAdapter$VideoItemViewHolder_ViewBinding implements Unbinder {
  private VideoDetialAdapter.VideoItemViewHolder target;

  @UiThread
  public VideoDetialAdapter$VideoItemViewHolder_ViewBinding(VideoDetialAdapter.VideoItemViewHolder target,
      View source) {
    this.target = target;

    // The title must be a LetterSpacingEllipsisTextView in the layout, since onBindViewHolder
    // calls setSpacing on it.
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", LetterSpacingEllipsisTextView.class);
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    target.tvPlaycutPushtime = Utils.findRequiredViewAsType(source, R.id.tv_playcut_pushtime, "field 'tvPlaycutPushtime'", TextView.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tvPlayTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetialAdapter.VideoItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated call hit the check above.
    this.target = null;

    target.tvVideoTitle = null;
    target.ivVideoCover = null;
    target.tvPlaycutPushtime = null;
    target.tvPlayTime = null;
  }
}
