/*
 * Fills the view fields of a TopNewsFragment from an inflated layout and later clears them. The
 * constructor looks up each view by its resource id inside source and stores it on the target.
 * Utils reports the field name when a view is absent or has the wrong type. unbind() nulls all of
 * those fields and drops the target, so each binding can be released only once.
 */
package com.ly.taotoutiao.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;
import com.sdk.searchsdk.SearchView;

public class TopNewsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null after unbind(), which is how a second
   * unbind() call is detected.
   */
  private TopNewsFragment target;
  
  /**
   * Runs on the UI thread once the layout has been inflated into source. statusBar stays a plain
   * View, while every other view is cast to the widget class passed in.
   */
  @UiThread
  public TopNewsFragment_ViewBinding(TopNewsFragment target, View source) {
    this.target = target;
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.llTimeReward = Utils.findRequiredViewAsType(source, R.id.ll_time_reward, "field 'llTimeReward'", RelativeLayout.class);
    target.tvRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_reward_num, "field 'tvRewardNum'", TextView.class);
    target.tvTimeCountdown = Utils.findRequiredViewAsType(source, R.id.tv_time_countdown, "field 'tvTimeCountdown'", TextView.class);
    target.tabNavigation = Utils.findRequiredViewAsType(source, R.id.tab_navigation, "field 'tabNavigation'", TabLayout.class);
    target.vpStore = Utils.findRequiredViewAsType(source, R.id.vp_store, "field 'vpStore'", ViewPager.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.mSearchView, "field 'mSearchView'", SearchView.class);
    target.imgChannelMore = Utils.findRequiredViewAsType(source, R.id.img_channel_more, "field 'imgChannelMore'", ImageView.class);
    target.tvUnloginMsg = Utils.findRequiredViewAsType(source, R.id.tv_unlogin_msg, "field 'tvUnloginMsg'", TextView.class);
    target.btnUnloginMsg = Utils.findRequiredViewAsType(source, R.id.btn_unlogin_msg, "field 'btnUnloginMsg'", TextView.class);
    target.rlLoginLine = Utils.findRequiredViewAsType(source, R.id.rl_login_line, "field 'rlLoginLine'", RelativeLayout.class);
    target.tvComeIntoMsg = Utils.findRequiredViewAsType(source, R.id.tv_comeinto_msg, "field 'tvComeIntoMsg'", TextView.class);
    target.btnComeIntoMsg = Utils.findRequiredViewAsType(source, R.id.btn_comeinto_msg, "field 'btnComeIntoMsg'", TextView.class);
    target.rlComeIntoLine = Utils.findRequiredViewAsType(source, R.id.rl_comeinto_line, "field 'rlComeIntoLine'", RelativeLayout.class);
    target.imgComeIntoClose = Utils.findRequiredViewAsType(source, R.id.img_comeinto_close, "field 'imgComeIntoClose'", ImageView.class);
  }
  
  /**
   * Subclasses that override this must call super so these fields are released too.
   */
  @Override
  @CallSuper
  public void unbind() {
    TopNewsFragment topNewsFragment = this.target;
    if (topNewsFragment == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // Clearing target marks the binding as spent; the null check above depends on it.
    this.target = null;
    topNewsFragment.statusBar = null;
    topNewsFragment.llTimeReward = null;
    topNewsFragment.tvRewardNum = null;
    topNewsFragment.tvTimeCountdown = null;
    topNewsFragment.tabNavigation = null;
    topNewsFragment.vpStore = null;
    topNewsFragment.mSearchView = null;
    topNewsFragment.imgChannelMore = null;
    topNewsFragment.tvUnloginMsg = null;
    topNewsFragment.btnUnloginMsg = null;
    topNewsFragment.rlLoginLine = null;
    topNewsFragment.tvComeIntoMsg = null;
    topNewsFragment.btnComeIntoMsg = null;
    topNewsFragment.rlComeIntoLine = null;
    topNewsFragment.imgComeIntoClose = null;
  }
}
