/*
 * Connects SettingsActivity to its layout. The constructor finds the logout TextView and sets it
 * on the activity. It gives three clickable views debounced listeners that call openAccountManage,
 * openCancelAccount and logout. Each clickable view is kept in a field so that unbind can take its
 * listener off, and the one-argument constructor binds against the window's decor view.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.TextView;
import com.ly.taotoutiao.R;

/**
 * Binds the views of SettingsActivity and sends its clicks to its handlers.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View viewTvSettingAccount;
  private View viewTvSettingCancelAccount;
  private View viewTvSettingLogout;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // The logout view is looked up twice: once for the tvLogout field and again as a click target.
    // Both lookups return the same view.
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_setting_logout, "field 'tvLogout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_account, "method 'openAccountManage'");
    viewTvSettingAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAccountManage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_cancel_account, "method 'openCancelAccount'");
    viewTvSettingCancelAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCancelAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_logout, "method 'logout'");
    viewTvSettingLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogout = null;

    // Removing the listeners matters because each anonymous listener captures target, and the
    // views would otherwise keep referring to the activity.
    viewTvSettingAccount.setOnClickListener(null);
    viewTvSettingAccount = null;

    viewTvSettingCancelAccount.setOnClickListener(null);
    viewTvSettingCancelAccount = null;

    viewTvSettingLogout.setOnClickListener(null);
    viewTvSettingLogout = null;
  }
}
