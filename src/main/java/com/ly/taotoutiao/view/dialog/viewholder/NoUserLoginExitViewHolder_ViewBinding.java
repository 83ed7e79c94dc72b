/*
 * Routes the two buttons of NoUserLoginExitViewHolder, through debounced click listeners, to its
 * leave and login methods. The holder has no bound view fields, so unbind only clears the target
 * and detaches both listeners. It throws if unbind is called twice.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class NoUserLoginExitViewHolder_ViewBinding implements Unbinder {
    private NoUserLoginExitViewHolder target;

    private View leaveView;
    private View goView;

    @UiThread
    public NoUserLoginExitViewHolder_ViewBinding(final NoUserLoginExitViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_no_user_login_leave, "method 'btn_no_user_login_leave'");
        leaveView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_no_user_login_leave();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_no_user_login_go, "method 'btn_no_user_login_go'");
        goView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_no_user_login_go();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Checking and nulling target first makes a repeated unbind fail at once instead of
        // calling into the already nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        leaveView.setOnClickListener(null);
        leaveView = null;
        goView.setOnClickListener(null);
        goView = null;
    }
}
