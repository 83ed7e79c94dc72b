/*
 * Wires InviteTuDiViewHolder to its layout. It fills the four view fields and sends clicks on the
 * more button and the close icon through debouncing listeners to the holder's onClick. unbind
 * clears the fields and detaches those listeners.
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

public class InviteTuDiViewHolder_ViewBinding implements Unbinder {
  private InviteTuDiViewHolder target;

  /**
   * References to the two clickable views are kept apart from the holder's fields, so unbind can
   * still reach the views after it has cleared the holder's references.
   */
  private View btnMoreView;
  private View imgCloseView;

  @UiThread
  public InviteTuDiViewHolder_ViewBinding(InviteTuDiViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvTdReward = Utils.findRequiredViewAsType(source, R.id.tv_td_reward, "field 'tvTdReward'", TextView.class);
    // This view also needs a click listener, so it is fetched untyped and then cast instead of
    // using one typed lookup. A missing id or a wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClick'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", TextView.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_td_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteTuDiViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTdReward = null;
    target.btnMore = null;
    target.imgClose = null;
    target.tvContent = null;

    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
