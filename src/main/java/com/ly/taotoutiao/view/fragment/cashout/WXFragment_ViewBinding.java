/*
 * Binds a WXFragment's status view, radio group, two labels and withdraw button by id through
 * findRequiredViewAsType, which fails when a view is missing or of another type. No click
 * listeners are set, so unbind only nulls these fields.
 */
package com.ly.taotoutiao.view.fragment.cashout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.MultiLineRadioGroup;

public class WXFragment_ViewBinding implements Unbinder {
    private WXFragment target;

    @UiThread
    public WXFragment_ViewBinding(WXFragment target, View source) {

        this.target = target;

        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
        target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
        // The layout id radio_mul_wx goes into the field radioMulCashOut, so the id and the field
        // name differ here.
        target.radioMulCashOut = Utils.findRequiredViewAsType(source, R.id.radio_mul_wx, "field 'radioMulCashOut'", MultiLineRadioGroup.class);
        target.tvWxUser = Utils.findRequiredViewAsType(source, R.id.tv_wx_user, "field 'tvWxUser'", TextView.class);
        target.btnWxOut = Utils.findRequiredViewAsType(source, R.id.btn_wx_out, "field 'btnWxOut'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        WXFragment target = this.target;
        // Unbinding twice throws because the first call nulls target; @CallSuper asks any subclass
        // that overrides unbind to call this one.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mMultipleStatusView = null;
        target.tvGo = null;
        target.radioMulCashOut = null;
        target.tvWxUser = null;
        target.btnWxOut = null;
    }
}
