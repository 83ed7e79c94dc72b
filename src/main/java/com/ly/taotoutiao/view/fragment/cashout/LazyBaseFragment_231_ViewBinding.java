package com.ly.taotoutiao.view.fragment.cashout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.a;
import butterknife.internal.d;

import com.classic.common.MultipleStatusView_cash;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.MultiLineRadioGroup_231;

/**
 * Binds the fragment's views and sends ll_shiming_go clicks to onLlShimingGoClicked; a() undoes
 * both.
 */
public class LazyBaseFragment_231_ViewBinding implements Unbinder {
  private LazyBaseFragment_231 target;

  /**
   * Kept so that a() can remove the click listener it set.
   */
  private View viewLlShimingGo;

  @UiThread
  public LazyBaseFragment_231_ViewBinding(final LazyBaseFragment_231 target, View source) {
    this.target = target;

    View view;
    target.mMultipleStatusView = d.b(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView_cash.class);
    target.radioCashgoodList = d.b(source, R.id.radio_cashgood_list, "field 'radioCashgoodList'", MultiLineRadioGroup_231.class);
    target.llTxMissionBox = d.b(source, R.id.ll_tx_mission_box, "field 'llTxMissionBox'", LinearLayout.class);
    target.llTxMission = d.b(source, R.id.ll_tx_mission, "field 'llTxMission'", LinearLayout.class);
    target.llTxShimingBox = d.b(source, R.id.ll_tx_shiming_box, "field 'llTxShimingBox'", LinearLayout.class);
    target.tvShimingStatus = d.b(source, R.id.tv_shiming_status, "field 'tvShimingStatus'", TextView.class);
    target.llTxWarnangBox = d.b(source, R.id.ll_tx_warnang_box, "field 'llTxWarnangBox'", LinearLayout.class);
    target.tvTxWarnang = d.b(source, R.id.tv_tx_warnang, "field 'tvTxWarnang'", TextView.class);
    target.tvAccountYue = d.b(source, R.id.tv_account_yue, "field 'tvAccountYue'", TextView.class);
    target.btnTxGo = d.b(source, R.id.btn_tx_go, "field 'btnTxGo'", Button.class);
    view = d.a(source, R.id.ll_shiming_go, "method 'onLlShimingGoClicked'");
    viewLlShimingGo = view;
    // The listener captures target, so it keeps the fragment reachable until a() clears it.
    view.setOnClickListener(new a() {
      @Override
      public void a(View clickedView) {
        target.onLlShimingGoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void a() {
    LazyBaseFragment_231 target = this.target;
    // A second call throws, because the first call nulled target.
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

    // Removing the listener drops the view's last hold on the fragment; afterwards the field is
    // nulled too.
    viewLlShimingGo.setOnClickListener(null);
    viewLlShimingGo = null;
  }
}
