/*
 * Fills a calendar cell holder's date text, icon and weekday text by looking up each id in the
 * item view with a type check, and nulls them in unbind.
 */
package com.ly.taotoutiao.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class CalendarAdapter$CalenderViewHolder_ViewBinding implements Unbinder {
  private CalendarAdapter.CalenderViewHolder target;

  @UiThread
  public CalendarAdapter$CalenderViewHolder_ViewBinding(CalendarAdapter.CalenderViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivDateIcon = Utils.findRequiredViewAsType(source, R.id.iv_date_icon, "field 'ivDateIcon'", ImageView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarAdapter.CalenderViewHolder target = this.target;
    // unbind works only once: target is cleared first, so a repeated call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.ivDateIcon = null;
    target.tvWeek = null;
  }
}
