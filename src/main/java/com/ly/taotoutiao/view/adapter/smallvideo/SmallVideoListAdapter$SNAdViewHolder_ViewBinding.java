/*
 * Binds the views of an SN ad row holder to children of its layout by id, and later releases them.
 * The ids are the same as in the LY ad binding except that no image view is looked up. That lets
 * both ad holders share one layout. Construction fills the fields, and one later unbind call nulls
 * them.
 */
package com.ly.taotoutiao.view.adapter.smallvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.ExpandTextView;
import com.ly.taotoutiao.widget.MyConstraintLayout;

public class SmallVideoListAdapter$SNAdViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second call finds the null and throws.
   */
  private SmallVideoListAdapter.SNAdViewHolder target;

  @UiThread
  public SmallVideoListAdapter$SNAdViewHolder_ViewBinding(SmallVideoListAdapter.SNAdViewHolder target, View source) {
    this.target = target;

    // Required lookups throw with the field name when the id is missing or has the wrong view
    // type, so a layout change breaks binding at once rather than at first use.
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", ExpandTextView.class);
    target.vClick = Utils.findRequiredView(source, R.id.v_click, "field 'vClick'");
    target.vLike = Utils.findRequiredView(source, R.id.v_like, "field 'vLike'");
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.vShare = Utils.findRequiredView(source, R.id.v_share, "field 'vShare'");
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.vItem = Utils.findRequiredViewAsType(source, R.id.v_item, "field 'vItem'", MyConstraintLayout.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoListAdapter.SNAdViewHolder target = this.target;
    // Throws when the bindings were already released by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoLayout = null;
    target.tvAdTitle = null;
    target.vClick = null;
    target.vLike = null;
    target.ivLike = null;
    target.tvLike = null;
    target.vShare = null;
    target.ivShare = null;
    target.tvShare = null;
    target.vItem = null;
    target.tvTest = null;
  }
}
