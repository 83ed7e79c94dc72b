/*
 * Inflates a two-button exit prompt and forwards the leave and go-to-login taps to a
 * LoginExitListener. Taps are ignored while no listener is set.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ly.taotoutiao.R;

public class NoUserLoginExitViewHolder {
    public View rootView;
    private LoginExitListener listener;

    public void setListener(LoginExitListener listener) {
        this.listener = listener;
    }

    public NoUserLoginExitViewHolder(Context context) {
        // Inflated without a parent; the caller attaches rootView.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_no_user_login_exit, null, false);
        ButterKnife.bind(this, rootView);
    }

    @OnClick(R.id.btn_no_user_login_leave)
    public void btn_no_user_login_leave() {
        if (listener != null)
            listener.onLeave();
    }

    @OnClick(R.id.btn_no_user_login_go)
    public void btn_no_user_login_go() {
        if (listener != null)
            listener.onGoLogin();
    }

    public interface LoginExitListener {
        void onGoLogin();

        void onLeave();
    }
}
