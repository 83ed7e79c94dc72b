/*
 * Binds the agreement TextView of RealnameAgreementWindowHolder and routes taps on the cancel and
 * confirm buttons to its single onViewClicked handler. Debounced listeners pass along the tapped
 * view so the handler can tell the buttons apart by id. unbind clears the field and both
 * listeners, and throws on a second call.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class RealnameAgreementWindowHolder_ViewBinding implements Unbinder {
    private RealnameAgreementWindowHolder target;

    private View cancelView;
    private View confirmView;

    /**
     * Must run on the UI thread; a missing id or wrong view type throws IllegalStateException
     * naming the quoted field or method.
     */
    @UiThread
    public RealnameAgreementWindowHolder_ViewBinding(final RealnameAgreementWindowHolder target, View source) {
        this.target = target;

        View view;
        target.btnWondowRealnameAgreementTv = Utils.findRequiredViewAsType(source, R.id.btn_wondow_realname_agreement_tv, "field 'btnWondowRealnameAgreementTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_wondow_realname_agreement_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, passed on so onViewClicked can read its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wondow_realname_agreement_confirm, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local and the field nulled first, so a second unbind throws instead of
        // repeating cleanup.
        RealnameAgreementWindowHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnWondowRealnameAgreementTv = null;

        // Detaching both listeners removes the views' references to the holder.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
