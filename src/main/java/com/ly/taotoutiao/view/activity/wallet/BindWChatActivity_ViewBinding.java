/*
 * Butter Knife binding for BindWChatActivity, built on the UI thread once the layout is in place.
 * The constructor fills three view fields and attaches debounced listeners that call authorWChat
 * and saveWChatAccount. unbind() may run only once.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

/**
 * Binds the account text, name field and save button, wires the two click handlers, and clears
 * everything in unbind().
 */
public class BindWChatActivity_ViewBinding implements Unbinder {
  private BindWChatActivity target;

  private View tvWchatAccountView;
  private View btnSaveView;

  @UiThread
  public BindWChatActivity_ViewBinding(BindWChatActivity target) {
    // The decor view is the search root, so every id must be present in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWChatActivity_ViewBinding(final BindWChatActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, with the quoted field and method names in
    // the message.
    view = Utils.findRequiredView(source, R.id.tv_wchat_account, "field 'tvWchatAccount' and method 'authorWChat'");
    target.tvWchatAccount = Utils.castView(view, R.id.tv_wchat_account, "field 'tvWchatAccount'", TextView.class);
    // Kept apart from the activity's field so that unbind() can detach the listener after that
    // field is nulled.
    tvWchatAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authorWChat();
      }
    });
    target.etRealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'saveWChatAccount'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveWChatAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindWChatActivity target = this.target;
    // A second unbind() throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWchatAccount = null;
    target.etRealname = null;
    target.btnSave = null;

    // Removing the listeners drops the activity reference they captured.
    tvWchatAccountView.setOnClickListener(null);
    tvWchatAccountView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
