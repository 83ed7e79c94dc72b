/*
 * Connects SignTaskViewHolder to its layout. The constructor looks up each required view by id,
 * casts it and assigns it to the holder's fields, and routes btn_sure clicks through a debouncing
 * listener to the holder's onClick. unbind reverses this by clearing the fields and the click
 * listener, and may run only once per binding.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class SignTaskViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private SignTaskViewHolder target;

  /**
   * Kept so unbind can detach the click listener even after target.btnSure has been nulled.
   */
  private View btnSureView;

  @UiThread
  public SignTaskViewHolder_ViewBinding(final SignTaskViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvTodayReward = Utils.findRequiredViewAsType(source, R.id.tv_today_reward, "field 'tvTodayReward'", TextView.class);
    // btn_sure is looked up once and serves both as the btnSure field and as the click source. A
    // missing id fails here with a message naming both.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    btnSureView = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.iv_hb, "field 'img'", ImageView.class);
    target.signRecycleview = Utils.findRequiredViewAsType(source, R.id.sign_recycleview, "field 'signRecycleview'", RecyclerView.class);
    target.sign_ad_view = Utils.findRequiredViewAsType(source, R.id.sign_ad_view, "field 'sign_ad_view'", RelativeLayout.class);
    target.ivListitemImage = Utils.findRequiredViewAsType(source, R.id.iv_listitem_image, "field 'ivListitemImage'", ImageView.class);
    target.tvListitemAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_title, "field 'tvListitemAdTitle'", TextView.class);
    target.tvListitemAdDesc = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_desc, "field 'tvListitemAdDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignTaskViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayReward = null;
    target.btnSure = null;
    target.img = null;
    target.signRecycleview = null;
    target.sign_ad_view = null;
    target.ivListitemImage = null;
    target.tvListitemAdTitle = null;
    target.tvListitemAdDesc = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
