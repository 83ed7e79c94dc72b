/*
 * Binds SignSuccessViewHolder's four views from a source view and forwards debounced clicks on the
 * confirm button to the holder's onClick. unbind clears those fields and the listener, and throws
 * if it is called a second time.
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

public class SignSuccessViewHolder_ViewBinding implements Unbinder {
  private SignSuccessViewHolder target;

  private View viewBtnSure;

  @UiThread
  public SignSuccessViewHolder_ViewBinding(final SignSuccessViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvTodayReward = Utils.findRequiredViewAsType(source, R.id.tv_today_reward, "field 'tvTodayReward'", TextView.class);
    target.tvTomorrowReward = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_reward, "field 'tvTomorrowReward'", TextView.class);
    // The confirm view is both a field and a click target, so it is found once, cast, and kept in
    // viewBtnSure for unbind.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    viewBtnSure = view;
    // Debounced so a rapid double tap does not call onOpen twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.iv_hb, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignSuccessViewHolder target = this.target;
    // target is nulled right after this check, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayReward = null;
    target.tvTomorrowReward = null;
    target.btnSure = null;
    target.img = null;

    // Removing the listener drops the anonymous listener's reference to the holder.
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
