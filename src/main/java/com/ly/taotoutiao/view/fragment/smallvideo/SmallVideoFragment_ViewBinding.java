/*
 * Uses ButterKnife to bind SmallVideoFragment's fields from its layout view: two ViewStub fields,
 * plus four plain View fields for the empty, loading, no-network and error views. Every id is
 * required, so a missing view fails at bind time. unbind nulls all six fields, and a second call
 * throws because target is already cleared.
 */
package com.ly.taotoutiao.view.fragment.smallvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class SmallVideoFragment_ViewBinding implements Unbinder {
  private SmallVideoFragment target;

  @UiThread
  public SmallVideoFragment_ViewBinding(SmallVideoFragment target, View source) {
    this.target = target;

    // Both stubs are bound with a type check, so a view with one of these ids that isn't a
    // ViewStub fails here.
    target.mVSSmallideoAB = Utils.findRequiredViewAsType(source, R.id.vs_small_video_a_b, "field 'mVSSmallideoAB'", ViewStub.class);
    target.mVSSmallideoC = Utils.findRequiredViewAsType(source, R.id.vs_small_video_c, "field 'mVSSmallideoC'", ViewStub.class);
    // These four are bound as plain View, so only their presence is checked, not their type.
    target.emptySmallVideo = Utils.findRequiredView(source, R.id.empty_small_video, "field 'emptySmallVideo'");
    target.loadingSmallVideo = Utils.findRequiredView(source, R.id.loading_small_video, "field 'loadingSmallVideo'");
    target.noNetworkSmallVideo = Utils.findRequiredView(source, R.id.no_network_small_video, "field 'noNetworkSmallVideo'");
    target.errorSmallVideo = Utils.findRequiredView(source, R.id.error_small_video, "field 'errorSmallVideo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVSSmallideoAB = null;
    target.mVSSmallideoC = null;
    target.emptySmallVideo = null;
    target.loadingSmallVideo = null;
    target.noNetworkSmallVideo = null;
    target.errorSmallVideo = null;
  }
}
