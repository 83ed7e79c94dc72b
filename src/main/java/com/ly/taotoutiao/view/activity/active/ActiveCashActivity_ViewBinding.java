/*
 * Connects ActiveCashActivity's five view fields to views found by id, and clears them again. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * accepts any root view. Each lookup requires the id to be present and the view to have the
 * expected class. unbind may run only once, and afterwards every bound field is null.
 */
package com.ly.taotoutiao.view.activity.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class ActiveCashActivity_ViewBinding implements Unbinder {
    private ActiveCashActivity target;

    @UiThread
    public ActiveCashActivity_ViewBinding(ActiveCashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActiveCashActivity_ViewBinding(ActiveCashActivity target, View source) {
        this.target = target;

        // The quoted field name goes into the exception message if the view is missing or is not
        // of the given class.
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.rlWeixinAcount = Utils.findRequiredViewAsType(source, R.id.rl_weixin_acount, "field 'rlWeixinAcount'", RelativeLayout.class);
        target.tvWeixinAcount = Utils.findRequiredViewAsType(source, R.id.tv_weixin_acount, "field 'tvWeixinAcount'", TextView.class);
        target.btnCash = Utils.findRequiredViewAsType(source, R.id.btn_cash, "field 'btnCash'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveCashActivity target = this.target;
        // A second unbind call throws instead of quietly running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first is what lets that second call be detected.
        this.target = null;

        target.btnRight = null;
        target.tvAccount = null;
        target.rlWeixinAcount = null;
        target.tvWeixinAcount = null;
        target.btnCash = null;
    }
}
