/*
 * Assigns DefaultWindowHolder's four view fields from a source view by id and nulls them again in
 * unbind, which may run only once.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class DefaultWindowHolder_ViewBinding implements Unbinder {
    private DefaultWindowHolder target;

    @UiThread
    public DefaultWindowHolder_ViewBinding(DefaultWindowHolder target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
        // Taken as a plain View, so any view type at that id fits.
        target.vLine = Utils.findRequiredView(source,R.id.v_line,"field 'vLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DefaultWindowHolder target = this.target;
        // A repeated unbind throws instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvContent = null;
        target.btnCancel = null;
        target.btnConfirm = null;
        target.vLine = null;
    }
}
