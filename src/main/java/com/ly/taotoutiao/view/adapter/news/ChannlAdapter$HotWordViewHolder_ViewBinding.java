/*
 * Connects a hot-word holder's three views to IDs in its item layout and later releases them. The
 * constructor looks each view up in source and casts it to the field's type; unbind clears those
 * fields and works only once per binding.
 */
package com.ly.taotoutiao.view.adapter.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

/**
 * 针对 热词
 */
public class ChannlAdapter$HotWordViewHolder_ViewBinding implements Unbinder {
  private ChannlAdapter.HotWordViewHolder target;

  @UiThread
  public ChannlAdapter$HotWordViewHolder_ViewBinding(ChannlAdapter.HotWordViewHolder target,
      View source) {
    this.target = target;

    // A required lookup: a missing ID or a view of another type fails at once with an error naming
    // the field given in the string.
    target.btnHotMore = Utils.findRequiredViewAsType(source, R.id.btn_hot_more, "field 'btnHotMore'", TextView.class);
    target.tlHotWord = Utils.findRequiredViewAsType(source, R.id.tl_hot_word, "field 'tlHotWord'", TableLayout.class);
    target.btnGetReward = Utils.findRequiredViewAsType(source, R.id.btn_get_reward, "field 'btnGetReward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannlAdapter.HotWordViewHolder target = this.target;
    // The target is nulled right after this check, so a second unbind fails here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHotMore = null;
    target.tlHotWord = null;
    target.btnGetReward = null;
  }
}
