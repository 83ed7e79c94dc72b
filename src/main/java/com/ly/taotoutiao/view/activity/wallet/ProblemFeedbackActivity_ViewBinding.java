/*
 * Connects ProblemFeedbackActivity to its layout. The constructor finds the two EditText fields
 * and the submit button in a source view and sets the fields on the activity, and unbind clears
 * them again. The one-argument constructor uses the window's decor view as the source, so the
 * activity's content view must already be set. A click on the button reaches submit through a
 * DebouncingOnClickListener.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.EditText;
import com.ly.taotoutiao.R;

/**
 * Binds the views of ProblemFeedbackActivity and sends its clicks to its handlers.
 */
public class ProblemFeedbackActivity_ViewBinding implements Unbinder {
  private ProblemFeedbackActivity target;

  private View viewBtnFeedbackSubmit;

  @UiThread
  public ProblemFeedbackActivity_ViewBinding(ProblemFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemFeedbackActivity_ViewBinding(final ProblemFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etContent'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_feedback_contact, "field 'etContact'", EditText.class);
    // The button view is kept in a field so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.btn_feedback_submit, "method 'submit'");
    viewBtnFeedbackSubmit = view;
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
    ProblemFeedbackActivity target = this.target;
    // unbind works only once; a second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.etContact = null;

    viewBtnFeedbackSubmit.setOnClickListener(null);
    viewBtnFeedbackSubmit = null;
  }
}
