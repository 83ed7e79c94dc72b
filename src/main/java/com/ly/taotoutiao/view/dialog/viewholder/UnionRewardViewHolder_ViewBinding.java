/*
 * Binds UnionRewardViewHolder's four views by id and hooks both buttons, img_union_close and
 * tv_unioc_ljck, to the holder's onClick through debouncing listeners. unbind clears the fields
 * and both listeners, and may be called only once.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class UnionRewardViewHolder_ViewBinding implements Unbinder {
  private UnionRewardViewHolder target;

  /**
   * closeView and ljckView keep the clicked views so unbind can remove their listeners after the
   * holder's fields are nulled.
   */
  private View closeView;

  private View ljckView;

  @UiThread
  public UnionRewardViewHolder_ViewBinding(final UnionRewardViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvUnionCoin = Utils.findRequiredViewAsType(source, R.id.tv_union_coin, "field 'tvUnionCoin'", TextView.class);
    // The same view instance becomes the imgUnionClose field and a click source. The description
    // string is what the lookup reports if the id is missing.
    view = Utils.findRequiredView(source, R.id.img_union_close, "field 'imgUnionClose' and method 'onClick'");
    target.imgUnionClose = Utils.castView(view, R.id.img_union_close, "field 'imgUnionClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // view is reused for the second button; the first one is already saved in closeView.
    view = Utils.findRequiredView(source, R.id.tv_unioc_ljck, "field 'btnUnionLjck' and method 'onClick'");
    target.btnUnionLjck = Utils.castView(view, R.id.tv_unioc_ljck, "field 'btnUnionLjck'", TextView.class);
    ljckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGxn = Utils.findRequiredViewAsType(source, R.id.tv_gxn, "field 'tvGxn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionRewardViewHolder target = this.target;
    // Throws on a repeat call, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnionCoin = null;
    target.imgUnionClose = null;
    target.btnUnionLjck = null;
    target.tvGxn = null;

    // Listeners are removed so the views no longer hold the holder after unbinding.
    closeView.setOnClickListener(null);
    closeView = null;
    ljckView.setOnClickListener(null);
    ljckView = null;
  }
}
