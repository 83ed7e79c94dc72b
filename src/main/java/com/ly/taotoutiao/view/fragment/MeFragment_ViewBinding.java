/*
 * Connects MeFragment's view fields to the views of its inflated layout and releases them later,
 * following Butter Knife's Unbinder contract. The constructor looks up each id under source and
 * assigns the result straight into the fragment's package-visible fields, so the fields are usable
 * once it returns. unbind nulls every field it set and may run only once per binding. Both the
 * constructor and unbind are marked for the UI thread.
 */
package com.ly.taotoutiao.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;
import com.robinhood.ticker.TickerView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills. The constructor sets it and unbind clears it,
   * and unbind treats null here as a sign that it already ran.
   */
  private MeFragment target;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // findRequiredView returns a plain View with no cast, so view_status and viewBottomDivider
    // accept any view type in the layout.
    target.view_status = Utils.findRequiredView(source, R.id.view_status, "field 'view_status'");
    // The AsType variant also casts to the given class and throws if the view it finds has another
    // type. Each layout element must therefore match its field's declared type.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.imgInvi = Utils.findRequiredViewAsType(source, R.id.img_invi, "field 'imgInvi'", ImageView.class);
    target.rlInvi = Utils.findRequiredViewAsType(source, R.id.rl_invi, "field 'rlInvi'", RelativeLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.rlHelp = Utils.findRequiredViewAsType(source, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
    target.tvInviText = Utils.findRequiredViewAsType(source, R.id.tv_invi_text, "field 'tvInviText'", TextView.class);
    target.llCash = Utils.findRequiredViewAsType(source, R.id.ll_cash, "field 'llCash'", LinearLayout.class);
    target.llCoin = Utils.findRequiredViewAsType(source, R.id.ll_coin, "field 'llCoin'", LinearLayout.class);
    target.tvScrollCash = Utils.findRequiredViewAsType(source, R.id.tv_scroll_cash, "field 'tvScrollCash'", TickerView.class);
    target.tvScrollCoin = Utils.findRequiredViewAsType(source, R.id.tv_scroll_coin, "field 'tvScrollCoin'", TickerView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.llUserAccount = Utils.findRequiredViewAsType(source, R.id.ll_user_account, "field 'llUserAccount'", LinearLayout.class);
    // The field name and the id differ here: rlTxzx receives the view with id rl_txcz, and only
    // that id has to exist in the layout.
    target.rlTxzx = Utils.findRequiredViewAsType(source, R.id.rl_txcz, "field 'rlTxzx'", RelativeLayout.class);
    target.fl_ad = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'fl_ad'", FrameLayout.class);
    target.ivListitemImage = Utils.findRequiredViewAsType(source, R.id.iv_listitem_image, "field 'ivListitemImage'", ImageView.class);
    target.tvListitemAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_title, "field 'tvListitemAdTitle'", TextView.class);
    target.tvListitemAdDesc = Utils.findRequiredViewAsType(source, R.id.tv_listitem_ad_desc, "field 'tvListitemAdDesc'", TextView.class);
    target.tvRedPacketHint = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_hint, "field 'tvRedPacketHint'", TextView.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'imgInfo'", ImageView.class);
    target.imgInfoRemind = Utils.findRequiredViewAsType(source, R.id.img_info_remind, "field 'imgInfoRemind'", ImageView.class);
    target.btnShareWx = Utils.findRequiredViewAsType(source, R.id.btn_share_wx, "field 'btnShareWx'", TextView.class);
    target.btnSharePyq = Utils.findRequiredViewAsType(source, R.id.btn_share_pyq, "field 'btnSharePyq'", TextView.class);
    target.btnShareQq = Utils.findRequiredViewAsType(source, R.id.btn_share_qq, "field 'btnShareQq'", TextView.class);
    target.btnMdm = Utils.findRequiredViewAsType(source, R.id.btn_mdm, "field 'btnMdm'", TextView.class);
    target.imgNewsTip = Utils.findRequiredViewAsType(source, R.id.img_news_tip, "field 'imgNewsTip'", ImageView.class);
    target.rlXxzx = Utils.findRequiredViewAsType(source, R.id.rl_xxzx, "field 'rlXxzx'", RelativeLayout.class);
    // rlSetting is bound as an ImageView from im_setting, so the layout's im_setting element must
    // be an ImageView or a subclass of it.
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.im_setting, "field 'rlSetting'", ImageView.class);
    target.rlQuest = Utils.findRequiredViewAsType(source, R.id.rl_question, "field 'rlQuest'", RelativeLayout.class);
    // The divider is found by id v0, so renaming that id in the layout requires changing this
    // lookup.
    target.viewBottomDivider = Utils.findRequiredView(source, R.id.v0, "field 'viewBottomDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second call fail the check above instead of
    // nulling the fields again.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to the constructor needs a
    // matching line in this list, or its view stays referenced after unbind.
    target.view_status = null;
    target.mNestedScrollView = null;
    target.imgInvi = null;
    target.rlInvi = null;
    target.llShare = null;
    target.rlHelp = null;
    target.tvInviText = null;
    target.llCash = null;
    target.llCoin = null;
    target.tvScrollCash = null;
    target.tvScrollCoin = null;
    target.tvLogin = null;
    target.imgHead = null;
    target.llUserAccount = null;
    target.rlTxzx = null;
    target.fl_ad = null;
    target.ivListitemImage = null;
    target.tvListitemAdTitle = null;
    target.tvListitemAdDesc = null;
    target.tvRedPacketHint = null;
    target.imgInfo = null;
    target.imgInfoRemind = null;
    target.btnShareWx = null;
    target.btnSharePyq = null;
    target.btnShareQq = null;
    target.btnMdm = null;
    target.imgNewsTip = null;
    target.rlXxzx = null;
    target.rlSetting = null;
    target.rlQuest = null;
    target.viewBottomDivider = null;
  }
}
