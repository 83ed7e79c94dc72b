/*
 * A dialog without a title showing a given message with one confirm button. It starts
 * non-cancelable, so back does not close it. A click on confirm calls the OnConfirmListener if one
 * is set, and otherwise just dismisses the dialog.
 */
package com.ly.taotoutiao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ly.taotoutiao.R;

/**
 * 提现结果：显示服务器给的提示文字，点“确定”交给调用者
 */
public class CashOutDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener onConfirmListener;

    public CashOutDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cash_out);
        // Callers can call setCancelable(true) afterwards to allow back to close it again.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_dialog_cash_out_msg)).setText(message);
        findViewById(R.id.btn_dialog_cash_out_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a listener is set, the dialog stays open, and the listener has to dismiss
                // it if it should close.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }
}
