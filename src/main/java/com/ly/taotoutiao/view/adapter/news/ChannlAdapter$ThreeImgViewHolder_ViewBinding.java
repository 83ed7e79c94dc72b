/*
 * Looks up the six views of a three-image news row (title, three cover images, time-and-source
 * line and ad label) and stores them on its holder, and unbind nulls all six. A second unbind
 * throws because the target is cleared first. The image IDs are the same ones the three-image ad
 * holder binds, from a different layout.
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
import com.ly.taotoutiao.widget.LetterSpacingTextView;

/**
 * 上下结构 部分
 */
public class ChannlAdapter$ThreeImgViewHolder_ViewBinding implements Unbinder {
  private ChannlAdapter.ThreeImgViewHolder target;

  @UiThread
  public ChannlAdapter$ThreeImgViewHolder_ViewBinding(ChannlAdapter.ThreeImgViewHolder target,
      View source) {
    this.target = target;

    // The title must be a LetterSpacingTextView, since the adapter sets letter spacing on it at
    // each bind.
    target.tvTopnewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_topnews_title, "field 'tvTopnewsTitle'", LetterSpacingTextView.class);
    target.imgTopnewsImg1 = Utils.findRequiredViewAsType(source, R.id.img_topnews_img1, "field 'imgTopnewsImg1'", ImageView.class);
    target.imgTopnewsImg2 = Utils.findRequiredViewAsType(source, R.id.img_topnews_img2, "field 'imgTopnewsImg2'", ImageView.class);
    target.imgTopnewsImg3 = Utils.findRequiredViewAsType(source, R.id.img_topnews_img3, "field 'imgTopnewsImg3'", ImageView.class);
    // Every one of these lookups is required, so the multi-picture news layout must contain all
    // six IDs with matching view types.
    target.tvTopnewsTimeandsource = Utils.findRequiredViewAsType(source, R.id.tv_topnews_timeandsource, "field 'tvTopnewsTimeandsource'", TextView.class);
    target.tvAdLable = Utils.findRequiredViewAsType(source, R.id.tv_ad_lable, "field 'tvAdLable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannlAdapter.ThreeImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeated unbind fails the check above instead of nulling
    // fields that are already gone.
    this.target = null;

    target.tvTopnewsTitle = null;
    target.imgTopnewsImg1 = null;
    target.imgTopnewsImg2 = null;
    target.imgTopnewsImg3 = null;
    target.tvTopnewsTimeandsource = null;
    target.tvAdLable = null;
  }
}
