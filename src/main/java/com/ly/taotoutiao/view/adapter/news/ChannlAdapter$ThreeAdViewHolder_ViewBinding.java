/*
 * Binds the three-image ad holder. The parent binding fills the shared ad fields, and this class
 * adds the three image views that the adapter fills with the ad's pictures. unbind clears these
 * three, then calls the parent's unbind.
 */
package com.ly.taotoutiao.view.adapter.news;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

/**
 * 三小图广告 部分
 */
public class ChannlAdapter$ThreeAdViewHolder_ViewBinding extends ChannlAdapter$TodayAdViewHolder_ViewBinding {
  private ChannlAdapter.ThreeAdViewHolder target;

  @UiThread
  public ChannlAdapter$ThreeAdViewHolder_ViewBinding(ChannlAdapter.ThreeAdViewHolder target,
      View source) {
    // Runs the shared lookups first; the three image IDs must also exist in the three-picture ad
    // layout.
    super(target, source);

    this.target = target;

    target.imgTopnewsImg1 = Utils.findRequiredViewAsType(source, R.id.img_topnews_img1, "field 'imgTopnewsImg1'", ImageView.class);
    target.imgTopnewsImg2 = Utils.findRequiredViewAsType(source, R.id.img_topnews_img2, "field 'imgTopnewsImg2'", ImageView.class);
    target.imgTopnewsImg3 = Utils.findRequiredViewAsType(source, R.id.img_topnews_img3, "field 'imgTopnewsImg3'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChannlAdapter.ThreeAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTopnewsImg1 = null;
    target.imgTopnewsImg2 = null;
    target.imgTopnewsImg3 = null;

    // Ends with the parent's unbind so the shared fields are released too.
    super.unbind();
  }
}
