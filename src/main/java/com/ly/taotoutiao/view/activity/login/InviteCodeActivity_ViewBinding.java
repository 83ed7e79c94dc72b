/*
 * Binds the invite-code screen's input, submit button and skip link. Clicks on the skip link go to
 * skip and clicks on the submit button go to submit. unbind nulls the fields, removes both
 * listeners and can run only once.
 */
package com.ly.taotoutiao.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.ly.taotoutiao.R;

/**
 * Binds the views of InviteCodeActivity and sends its clicks to its handlers.
 */
public class InviteCodeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null once unbind has run.
   */
  private InviteCodeActivity target;

  /**
   * Clickable views are kept so unbind can take their listeners off.
   */
  private View viewTvInviteSkip;
  private View viewBtnInviteSubmit;

  @UiThread
  public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_invite_submit, "field 'btnSubmit'", Button.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_invite_skip, "field 'tvSkip'", TextView.class);
    // The skip link is looked up a second time, untyped, for its click handler.
    view = Utils.findRequiredView(source, R.id.tv_invite_skip, "method 'skip'");
    viewTvInviteSkip = view;
    // Butter Knife's debouncing listener ignores further taps until the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_submit, "method 'submit'");
    viewBtnInviteSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteCodeActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInviteCode = null;
    target.btnSubmit = null;
    target.tvSkip = null;

    viewTvInviteSkip.setOnClickListener(null);
    viewTvInviteSkip = null;

    viewBtnInviteSubmit.setOnClickListener(null);
    viewBtnInviteSubmit = null;
  }
}
