/*
 * Binds WXFragment_231's account label and its two click targets after the parent binding has run,
 * and undoes all of them in unbind. Both clicks go through ButterKnife's
 * DebouncingOnClickListener, which ignores rapid repeat taps, and call the fragment's handlers
 * directly.
 */
package com.ly.taotoutiao.view.fragment.cashout;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class WXFragment_231_ViewBinding extends LazyBaseFragment_231_ViewBinding {
    private WXFragment_231 target;

    /**
     * Kept so unbind can remove the listeners from these same views.
     */
    private View viewLlSetWxAccountGo;
    private View viewBtnTxGo;

    @UiThread
    public WXFragment_231_ViewBinding(final WXFragment_231 target, View source) {
        super(target, source);

        this.target = target;

        target.tvWchatAccount = Utils.findRequiredViewAsType(source, R.id.tv_wchat_account, "field 'tvWchatAccount'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ll_set_wx_account_go, "method 'onLlSetWxAccountGoClicked'");
        viewLlSetWxAccountGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onLlSetWxAccountGoClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_tx_go, "method 'onBtnTxGoClicked'");
        viewBtnTxGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onBtnTxGoClicked();
            }
        });
    }

    @Override
    public void unbind() {

        WXFragment_231 target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvWchatAccount = null;

        viewLlSetWxAccountGo.setOnClickListener(null);
        viewLlSetWxAccountGo = null;

        viewBtnTxGo.setOnClickListener(null);
        viewBtnTxGo = null;

        // The parent's bindings are cleared last, after this class clears its own.
        super.unbind();
    }

}
