/*
 * Connects the fragment's ten bound views and the click on the real-name entry when constructed,
 * and undoes all of it in unbind(). The constructor runs on the UI thread after the layout is
 * inflated, and unbind() may run only once.
 */
package com.ly.taotoutiao.view.fragment.cashout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView_cash;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.MultiLineRadioGroup_231;

/**
 * Binds the fragment's views and sends ll_shiming_go clicks to onLlShimingGoClicked; unbind() undoes
 * both.
 */
public class LazyBaseFragment_231_ViewBinding implements Unbinder {
  private LazyBaseFragment_231 target;

  /**
   * Kept so that unbind() can remove the click listener it set.
   */
  private View viewLlShimingGo;

  @UiThread
  public LazyBaseFragment_231_ViewBinding(final LazyBaseFragment_231 target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view has another
    // type, so the layout must contain every one of these ids.
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView_cash.class);
    target.radioCashgoodList = Utils.findRequiredViewAsType(source, R.id.radio_cashgood_list, "field 'radioCashgoodList'", MultiLineRadioGroup_231.class);
    target.llTxMissionBox = Utils.findRequiredViewAsType(source, R.id.ll_tx_mission_box, "field 'llTxMissionBox'", LinearLayout.class);
    target.llTxMission = Utils.findRequiredViewAsType(source, R.id.ll_tx_mission, "field 'llTxMission'", LinearLayout.class);
    target.llTxShimingBox = Utils.findRequiredViewAsType(source, R.id.ll_tx_shiming_box, "field 'llTxShimingBox'", LinearLayout.class);
    target.tvShimingStatus = Utils.findRequiredViewAsType(source, R.id.tv_shiming_status, "field 'tvShimingStatus'", TextView.class);
    target.llTxWarnangBox = Utils.findRequiredViewAsType(source, R.id.ll_tx_warnang_box, "field 'llTxWarnangBox'", LinearLayout.class);
    target.tvTxWarnang = Utils.findRequiredViewAsType(source, R.id.tv_tx_warnang, "field 'tvTxWarnang'", TextView.class);
    target.tvAccountYue = Utils.findRequiredViewAsType(source, R.id.tv_account_yue, "field 'tvAccountYue'", TextView.class);
    target.btnTxGo = Utils.findRequiredViewAsType(source, R.id.btn_tx_go, "field 'btnTxGo'", Button.class);
    // ll_shiming_go is required as well, although only its click is used.
    view = Utils.findRequiredView(source, R.id.ll_shiming_go, "method 'onLlShimingGoClicked'");
    viewLlShimingGo = view;
    // The listener captures target, so it keeps the fragment reachable until unbind() clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLlShimingGoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LazyBaseFragment_231 target = this.target;
    // A repeated unbind() fails here; the fields are nulled only after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;
    target.radioCashgoodList = null;
    target.llTxMissionBox = null;
    target.llTxMission = null;
    target.llTxShimingBox = null;
    target.tvShimingStatus = null;
    target.llTxWarnangBox = null;
    target.tvTxWarnang = null;
    target.tvAccountYue = null;
    target.btnTxGo = null;

    // Removing the listener drops its captured reference to the fragment.
    viewLlShimingGo.setOnClickListener(null);
    viewLlShimingGo = null;
  }
}
