/*
 * Looks up the four views of a left-and-right news row (cover image, title, time-and-source line
 * and ad label) in the inflated item and stores them on its holder, and unbind later nulls them.
 * Each binding serves one holder: after unbind its target is null and any further unbind throws.
 */
package com.ly.taotoutiao.view.adapter.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.LetterSpacingEllipsisTextView;

/**
 * 左右（大小图）结构 部分
 */
public class ChannlAdapter$LeftAndRightViewHolder_ViewBinding implements Unbinder {
  private ChannlAdapter.LeftAndRightViewHolder target;

  @UiThread
  public ChannlAdapter$LeftAndRightViewHolder_ViewBinding(ChannlAdapter.LeftAndRightViewHolder target,
      View source) {
    this.target = target;

    target.imgLeftnewsPic = Utils.findRequiredViewAsType(source, R.id.img_leftnews_pic, "field 'imgLeftnewsPic'", ImageView.class);
    // The title must be a LetterSpacingEllipsisTextView at this ID, because the required lookup
    // checks the type as well as the ID.
    target.tvLeftnewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_leftnews_title, "field 'tvLeftnewsTitle'", LetterSpacingEllipsisTextView.class);
    target.tvLeftnewsTimeandsource = Utils.findRequiredViewAsType(source, R.id.tv_leftnews_timeandsource, "field 'tvLeftnewsTimeandsource'", TextView.class);
    target.tvAdLable = Utils.findRequiredViewAsType(source, R.id.tv_ad_lable, "field 'tvAdLable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannlAdapter.LeftAndRightViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind fails the check above rather than
    // running twice.
    this.target = null;

    target.imgLeftnewsPic = null;
    target.tvLeftnewsTitle = null;
    target.tvLeftnewsTimeandsource = null;
    target.tvAdLable = null;
  }
}
