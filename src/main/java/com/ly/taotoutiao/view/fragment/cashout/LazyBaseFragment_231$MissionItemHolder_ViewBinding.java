/*
 * Wires one mission row's views into its holder: the constructor looks up the detail text, the
 * current and total counters and the progress bar inside the inflated row, and unbind() clears
 * them again. Construction must come first, and unbind() may be called at most once.
 */
package com.ly.taotoutiao.view.fragment.cashout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

/**
 * Binding for MissionItemHolder. The constructor fills its four view fields from source by id, and
 * unbind() releases them.
 */
public class LazyBaseFragment_231$MissionItemHolder_ViewBinding implements Unbinder {
  private LazyBaseFragment_231.MissionItemHolder target;

  @UiThread
  public LazyBaseFragment_231$MissionItemHolder_ViewBinding(LazyBaseFragment_231.MissionItemHolder target,
      View source) {
    this.target = target;

    target.txMissionItemDetail = Utils.findRequiredViewAsType(source, R.id.tx_mission_item_detail, "field 'txMissionItemDetail'", TextView.class);
    target.tvTxMissionCurrent = Utils.findRequiredViewAsType(source, R.id.tv_tx_mission_current, "field 'tvTxMissionCurrent'", TextView.class);
    target.tvTxMissionTotal = Utils.findRequiredViewAsType(source, R.id.tv_tx_mission_total, "field 'tvTxMissionTotal'", TextView.class);
    target.pbMissionProgress = Utils.findRequiredViewAsType(source, R.id.pb_mission_progress, "field 'pbMissionProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LazyBaseFragment_231.MissionItemHolder target = this.target;
    // A second unbind() fails here instead of silently clearing a holder that was already
    // released; target is dropped before the fields so the binding no longer refers to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txMissionItemDetail = null;
    target.tvTxMissionCurrent = null;
    target.tvTxMissionTotal = null;
    target.pbMissionProgress = null;
  }
}
