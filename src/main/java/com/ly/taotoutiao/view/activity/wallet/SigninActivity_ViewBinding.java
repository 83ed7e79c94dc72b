/*
 * Fills SigninActivity's four view fields by looking up each id in a source view and checking its
 * type, and nulls them again in unbind.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.anton46.stepsview.StepsView;
import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;

public class SigninActivity_ViewBinding implements Unbinder {
  private SigninActivity target;

  @UiThread
  public SigninActivity_ViewBinding(SigninActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SigninActivity_ViewBinding(SigninActivity target, View source) {
    this.target = target;

    // Each lookup is required, and the quoted description identifies the field when its view
    // cannot be found or cast.
    target.mMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mMultiplestatusview'", MultipleStatusView.class);
    target.mStepsView = Utils.findRequiredViewAsType(source, R.id.stepsView_sign, "field 'mStepsView'", StepsView.class);
    target.btnSign = Utils.findRequiredViewAsType(source, R.id.btn_signin, "field 'btnSign'", Button.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SigninActivity target = this.target;
    // Unbinding works only once: target is cleared first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiplestatusview = null;
    target.mStepsView = null;
    target.btnSign = null;
    target.tvText = null;
  }
}
