/*
 * Extends the list binding with NewsDetialTempActivity's status view, loading view, circular
 * progress, reading-reward views and share panel buttons. The constructor lets the base binding
 * fill mRecyclerView before assigning its own thirteen fields, and unbind nulls those fields
 * before handing over to the base unbind, so setup and teardown run in mirrored order.
 */
package com.ly.taotoutiao.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.CircleProgressBar;
import com.ly.taotoutiao.widget.LoadView;

public class NewsDetialTempActivity_ViewBinding extends BaseLoadMoreActivity_ViewBinding {
  /**
   * Its own copy of the target, since the base class keeps its field private; the two are set and
   * cleared separately.
   */
  private NewsDetialTempActivity target;

  @UiThread
  public NewsDetialTempActivity_ViewBinding(NewsDetialTempActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetialTempActivity_ViewBinding(NewsDetialTempActivity target, View source) {
    // Must run first: it binds mRecyclerView and sets the base target that super.unbind later
    // checks.
    super(target, source);

    this.target = target;

    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.mLoadView, "field 'mLoadView'", LoadView.class);
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mCircleProgress'", CircleProgressBar.class);
    target.imgReadGold = Utils.findRequiredViewAsType(source, R.id.img_read_gold, "field 'imgReadGold'", ImageView.class);
    target.newsIncomeContainer = Utils.findRequiredViewAsType(source, R.id.news_income_container, "field 'newsIncomeContainer'", RelativeLayout.class);
    target.btnCircle = Utils.findRequiredViewAsType(source, R.id.btn_circle, "field 'btnCircle'", TextView.class);
    // Bound as a RelativeLayout from R.id.btn_right; the lookup fails at bind time if the layout
    // holds another type there.
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'imgRight'", RelativeLayout.class);
    target.rlShareUrl = Utils.findRequiredViewAsType(source, R.id.rl_shareurl, "field 'rlShareUrl'", RelativeLayout.class);
    target.tvShareQx = Utils.findRequiredViewAsType(source, R.id.tv_share_qx, "field 'tvShareQx'", TextView.class);
    target.btnShareUrlWx = Utils.findRequiredViewAsType(source, R.id.btn_shareurl_wx, "field 'btnShareUrlWx'", TextView.class);
    target.btnShareUrlPyq = Utils.findRequiredViewAsType(source, R.id.btn_shareurl_pyq, "field 'btnShareUrlPyq'", TextView.class);
    target.btnShareUrlQq = Utils.findRequiredViewAsType(source, R.id.btn_shareurl_qq, "field 'btnShareUrlQq'", TextView.class);
    target.btnShareUrlZone = Utils.findRequiredViewAsType(source, R.id.btn_shareurl_zone, "field 'btnShareUrlZone'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsDetialTempActivity target = this.target;
    // This check fires before super.unbind is reached, so a repeated unbind throws from this
    // class.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;
    target.mLoadView = null;
    target.mCircleProgress = null;
    target.imgReadGold = null;
    target.newsIncomeContainer = null;
    target.btnCircle = null;
    target.imgRight = null;
    target.rlShareUrl = null;
    target.tvShareQx = null;
    target.btnShareUrlWx = null;
    target.btnShareUrlPyq = null;
    target.btnShareUrlQq = null;
    target.btnShareUrlZone = null;

    // Runs last, so the base list field is cleared only after this class's fields; it also throws
    // if the base was already unbound.
    super.unbind();
  }
}
