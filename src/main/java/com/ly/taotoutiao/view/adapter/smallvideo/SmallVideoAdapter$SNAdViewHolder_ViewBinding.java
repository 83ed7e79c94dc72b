/*
 * Connects an SNAdViewHolder to the views of its inflated row and disconnects it later. It follows
 * the same lifecycle as the LY binding: the constructor fills each annotated field from source by
 * id, and unbind() clears them. The view set differs in two ways. It includes rootView as a
 * RelativeLayout, and it has no ad image view, so this layout must contain root_view but need not
 * supply an image.
 */
package com.ly.taotoutiao.view.adapter.smallvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.ExpandTextView;

public class SmallVideoAdapter$SNAdViewHolder_ViewBinding implements Unbinder {
  private SmallVideoAdapter.SNAdViewHolder target;

  @UiThread
  public SmallVideoAdapter$SNAdViewHolder_ViewBinding(SmallVideoAdapter.SNAdViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup throw while the row is being
    // created, not later during binding.
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", ExpandTextView.class);
    target.btnAd = Utils.findRequiredViewAsType(source, R.id.btn_ad, "field 'btnAd'", Button.class);
    target.like_ll = Utils.findRequiredViewAsType(source, R.id.like_ll, "field 'like_ll'", LinearLayout.class);
    target.like_tv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'like_tv'", TextView.class);
    target.share_ll = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'share_ll'", LinearLayout.class);
    target.share_tv = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'share_tv'", TextView.class);
    target.vClick = Utils.findRequiredView(source, R.id.v_click, "field 'vClick'");
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copy the holder locally, then clear the field. A repeated unbind() then fails at the null
    // check instead of touching the holder twice.
    SmallVideoAdapter.SNAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoLayout = null;
    target.tvAdTitle = null;
    target.btnAd = null;
    target.like_ll = null;
    target.like_tv = null;
    target.share_ll = null;
    target.share_tv = null;
    target.vClick = null;
    target.rootView = null;
    target.tvTest = null;
  }
}
