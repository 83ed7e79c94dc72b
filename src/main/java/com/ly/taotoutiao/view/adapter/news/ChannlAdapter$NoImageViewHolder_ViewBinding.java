/*
 * Fills the title, source line and ad label of a text-only news row from its item layout and
 * clears them again on unbind. The title has to be a LetterSpacingTextView, since the adapter
 * calls setSpacing on it.
 */
package com.ly.taotoutiao.view.adapter.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.LetterSpacingTextView;

/**
 * 无图新闻 部分
 */
public class ChannlAdapter$NoImageViewHolder_ViewBinding implements Unbinder {
  private ChannlAdapter.NoImageViewHolder target;

  @UiThread
  public ChannlAdapter$NoImageViewHolder_ViewBinding(ChannlAdapter.NoImageViewHolder target,
      View source) {
    this.target = target;

    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", LetterSpacingTextView.class);
    // The source field reads the shared time-and-source ID, so this layout must contain that ID as
    // well.
    target.tvNewsSource = Utils.findRequiredViewAsType(source, R.id.tv_topnews_timeandsource, "field 'tvNewsSource'", TextView.class);
    target.tvAdLable = Utils.findRequiredViewAsType(source, R.id.tv_ad_lable, "field 'tvAdLable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannlAdapter.NoImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsTitle = null;
    target.tvNewsSource = null;
    target.tvAdLable = null;
  }
}
