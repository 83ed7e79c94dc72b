/*
 * Binds the video detail screen's views onto the fields of VideoDetialActivity and clears them
 * again. It extends the base load-more binding, so the parent's views are handled in the same
 * pass. The constructor looks up each view by resource id, and unbind nulls the fields; unbind may
 * run only once.
 */
package com.ly.taotoutiao.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.CircleProgressBar;

public class VideoDetialActivity_ViewBinding extends BaseLoadMoreActivity_ViewBinding {
  private VideoDetialActivity target;

  @UiThread
  public VideoDetialActivity_ViewBinding(VideoDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetialActivity_ViewBinding(VideoDetialActivity target, View source) {
    // The parent binding runs first, so the base class's fields are set before this class adds its
    // own five.
    super(target, source);

    this.target = target;

    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.rl_vedio, "field 'mWebView'", WebView.class);
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mCircleProgress'", CircleProgressBar.class);
    target.newsIncomeContainer = Utils.findRequiredViewAsType(source, R.id.news_income_container, "field 'newsIncomeContainer'", RelativeLayout.class);
    target.btnCircle = Utils.findRequiredViewAsType(source, R.id.btn_circle, "field 'btnCircle'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoDetialActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;
    target.mWebView = null;
    target.mCircleProgress = null;
    target.newsIncomeContainer = null;
    target.btnCircle = null;

    // This class's fields are cleared before the parent's, the reverse of the order the
    // constructor set them in.
    super.unbind();
  }
}
