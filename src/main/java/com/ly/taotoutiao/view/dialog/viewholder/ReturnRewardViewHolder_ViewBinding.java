/*
 * Finds each view that ReturnRewardViewHolder needs in the given source view, casts it and assigns
 * it to the holder's fields, and routes clicks on the close, confirm and receive views to the
 * holder's onClick. The three clickable views are kept in fields so unbind can detach their
 * listeners. unbind also clears the holder's fields and can succeed only once.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class ReturnRewardViewHolder_ViewBinding implements Unbinder {
  private ReturnRewardViewHolder target;

  private View viewImgReturnClose;

  private View viewBtnReturnSure;

  private View viewTvReceiveEffect;

  @UiThread
  public ReturnRewardViewHolder_ViewBinding(final ReturnRewardViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_return_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_return_close, "field 'imgClose'", ImageView.class);
    viewImgReturnClose = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view to
    // the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_return_sure, "field 'btnSure'", TextView.class);
    viewBtnReturnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one call and need no stored reference.
    target.imgReturnBg = Utils.findRequiredViewAsType(source, R.id.img_return_bg, "field 'imgReturnBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_receive_effect, "field 'tvReceiveEffect' and method 'onClick'");
    target.tvReceiveEffect = Utils.castView(view, R.id.tv_receive_effect, "field 'tvReceiveEffect'", TextView.class);
    viewTvReceiveEffect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGxn = Utils.findRequiredViewAsType(source, R.id.tv_gxn, "field 'tvGxn'", TextView.class);
    target.tvReturnText = Utils.findRequiredViewAsType(source, R.id.tv_return_text, "field 'tvReturnText'", TextView.class);
    target.rlReturn = Utils.findRequiredViewAsType(source, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnRewardViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of touching
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.btnSure = null;
    target.imgReturnBg = null;
    target.tvReceiveEffect = null;
    target.tvGxn = null;
    target.tvReturnText = null;
    target.rlReturn = null;

    // The listeners are removed from the stored views so those views no longer reach the holder
    // after unbinding.
    viewImgReturnClose.setOnClickListener(null);
    viewImgReturnClose = null;
    viewBtnReturnSure.setOnClickListener(null);
    viewBtnReturnSure = null;
    viewTvReceiveEffect.setOnClickListener(null);
    viewTvReceiveEffect = null;
  }
}
