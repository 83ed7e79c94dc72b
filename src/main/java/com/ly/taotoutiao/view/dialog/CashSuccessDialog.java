/*
 * A dialog without a title with a confirm button and a check-order button. Both report to one
 * listener set by the caller.
 */
package com.ly.taotoutiao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.ly.taotoutiao.R;

/**
 * 提现申请成功：“确定”与“查看订单”两个按钮，点击交给调用者处理
 */
public class CashSuccessDialog extends Dialog {

    public CashSuccessDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cash_success);
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        findViewById(R.id.btn_dialog_cash_success_confirm).setOnClickListener(listener);
        // Both buttons share the listener, which can tell them apart by the clicked view's id.
        // Neither button closes the dialog by itself.
        findViewById(R.id.btn_dialog_cash_success_checkorder).setOnClickListener(listener);
    }

    /**
     * Does the same as setButtonClickListener.
     */
    public void setOnButtonClickListener(View.OnClickListener listener) {
        setButtonClickListener(listener);
    }
}
