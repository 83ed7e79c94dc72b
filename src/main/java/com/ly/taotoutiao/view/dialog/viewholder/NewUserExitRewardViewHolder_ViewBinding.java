/*
 * Wires a NewUserExitRewardViewHolder to its layout. It assigns the holder's five view fields and
 * attaches debounced click listeners that call the confirm, leave and open methods. The confirm
 * button is both a field and a click source, so it is looked up once and then cast. unbind clears
 * the fields and the three listeners, and throws if it is called a second time.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class NewUserExitRewardViewHolder_ViewBinding implements Unbinder {
    private NewUserExitRewardViewHolder target;

    private View confirmView;
    private View leaveView;
    private View openView;

    @UiThread
    public NewUserExitRewardViewHolder_ViewBinding(final NewUserExitRewardViewHolder target, View source) {
        this.target = target;

        View view;
        target.tv_index_reward_coin = Utils.findRequiredViewAsType(source, R.id.tv_index_reward_coin, "field 'tv_index_reward_coin'", TextView.class);
        target.tv_index_reward_type = Utils.findRequiredViewAsType(source, R.id.tv_index_reward_type, "field 'tv_index_reward_type'", TextView.class);
        // Looked up once as a plain View so the same object serves as the click source; castView
        // then checks it is a TextView before storing it in the field.
        view = Utils.findRequiredView(source, R.id.bgn_index_reward_confirm, "field 'bgn_index_reward_confirm' and method 'bgn_index_reward_confirm'");
        target.bgn_index_reward_confirm = Utils.castView(view, R.id.bgn_index_reward_confirm, "field 'bgn_index_reward_confirm'", TextView.class);
        confirmView = view;
        // Debounced so rapid repeated taps reach the handler once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bgn_index_reward_confirm();
            }
        });
        target.ll_reward_open = Utils.findRequiredViewAsType(source, R.id.ll_reward_open, "field 'll_reward_open'", LinearLayout.class);
        target.ll_reward_close = Utils.findRequiredViewAsType(source, R.id.ll_reward_close, "field 'll_reward_close'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.btn_reward_leave, "method 'btn_reward_leave'");
        leaveView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_reward_leave();
            }
        });
        // The view id is btn_index_reward_open while the handler is bgn_index_reward_open; the
        // quoted text names the method for the error message.
        view = Utils.findRequiredView(source, R.id.btn_index_reward_open, "method 'bgn_index_reward_open'");
        openView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bgn_index_reward_open();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local and the field nulled first, so a repeated unbind throws instead of
        // touching already cleared views.
        NewUserExitRewardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_index_reward_coin = null;
        target.tv_index_reward_type = null;
        target.bgn_index_reward_confirm = null;
        target.ll_reward_open = null;
        target.ll_reward_close = null;

        // Detaching each listener removes the view's reference to the holder before the field is
        // dropped.
        confirmView.setOnClickListener(null);
        confirmView = null;
        leaveView.setOnClickListener(null);
        leaveView = null;
        openView.setOnClickListener(null);
        openView = null;
    }
}
