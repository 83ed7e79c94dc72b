/*
 * Binds TaskFragment's status bar spacer, MagicIndicator and ViewPager from its layout, and clears
 * them in unbind. statusBar is fetched untyped, so any View works there, while the other two must
 * match their declared types. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.ly.taotoutiao.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  @UiThread
  public TaskFragment_ViewBinding(TaskFragment target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.taskViewpager = Utils.findRequiredViewAsType(source, R.id.task_viewpager, "field 'taskViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.magicIndicator = null;
    target.taskViewpager = null;
  }
}
