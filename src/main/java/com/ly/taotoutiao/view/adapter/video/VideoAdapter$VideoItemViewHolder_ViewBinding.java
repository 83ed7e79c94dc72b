/*
 * Finds the video row's title, cover, play icon, play count and duration views by id and stores
 * them in the VideoItemViewHolder fields, then nulls them on unbind. ButterKnife.bind in the
 * holder's constructor runs this constructor, and a missing or wrongly typed view fails it at
 * once.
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
import com.ly.taotoutiao.widget.LetterSpacingTextView;

public class VideoAdapter$VideoItemViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.VideoItemViewHolder target;

  @UiThread
  public VideoAdapter$VideoItemViewHolder_ViewBinding(VideoAdapter.VideoItemViewHolder target,
      View source) {
    this.target = target;

    // The title must be a LetterSpacingTextView because onBindViewHolder calls setSpacing on it.
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", LetterSpacingTextView.class);
    target.imgVideoPic = Utils.findRequiredViewAsType(source, R.id.img_video_pic, "field 'imgVideoPic'", ImageView.class);
    target.imgVideoPlay = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'imgVideoPlay'", ImageView.class);
    target.tvPlayCut = Utils.findRequiredViewAsType(source, R.id.tv_playCut, "field 'tvPlayCut'", TextView.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_playTime, "field 'tvPlayTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdapter.VideoItemViewHolder target = this.target;
    // Only the first unbind is allowed. After it the holder no longer references the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoTitle = null;
    target.imgVideoPic = null;
    target.imgVideoPlay = null;
    target.tvPlayCut = null;
    target.tvPlayTime = null;
  }
}
