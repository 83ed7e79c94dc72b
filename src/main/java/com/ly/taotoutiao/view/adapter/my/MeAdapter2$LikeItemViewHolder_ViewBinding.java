/*
 * Fills the four button fields of a like-row holder from views found by id under a root view, and
 * nulls them on unbind. It uses the same four ids as the cash-row binding, and the holder
 * reference marks whether bindings are live.
 */
package com.ly.taotoutiao.view.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.DrawableTextView;

public class MeAdapter2$LikeItemViewHolder_ViewBinding implements Unbinder {
  private MeAdapter2.LikeItemViewHolder holder;

  @UiThread
  public MeAdapter2$LikeItemViewHolder_ViewBinding(MeAdapter2.LikeItemViewHolder target,
      View source) {
    this.holder = target;

    // A missing id or a view that is not a DrawableTextView throws here, naming the quoted field.
    target.btnItemOne = Utils.findRequiredViewAsType(source, R.id.btn_item_one, "field 'btnItemOne'", DrawableTextView.class);
    target.btnItemTwo = Utils.findRequiredViewAsType(source, R.id.btn_item_two, "field 'btnItemTwo'", DrawableTextView.class);
    target.btnItemThree = Utils.findRequiredViewAsType(source, R.id.btn_item_three, "field 'btnItemThree'", DrawableTextView.class);
    target.btnItemFour = Utils.findRequiredViewAsType(source, R.id.btn_item_four, "field 'btnItemFour'", DrawableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeAdapter2.LikeItemViewHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so calling unbind twice throws instead of silently passing.
    holder = null;

    target.btnItemOne = null;
    target.btnItemTwo = null;
    target.btnItemThree = null;
    target.btnItemFour = null;
  }
}
