/*
 * A dialog without a title saying that the day's withdrawal quota is full. Its message is a string
 * resource filled with the daily limit and the amount.
 */
package com.ly.taotoutiao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ly.taotoutiao.R;

/**
 * 今日提现名额已满：显示每日名额与本次未能提现的金额
 */
public class CashNoMingeDialog extends Dialog {

    public CashNoMingeDialog(Context context, String dayLimit, String reward) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view must be set before findViewById can find the message view.
        setContentView(R.layout.dialog_cash_nominge);
        ((TextView) findViewById(R.id.tv_dialog_nominge_msg)).setText(
                context.getString(R.string.cash_nominge_msg, dayLimit, reward));
    }

    /**
     * Only the confirm button gets the listener, and the dialog does not close itself on that
     * click.
     */
    public void setButtonClickListener(View.OnClickListener listener) {
        findViewById(R.id.btn_dialog_nominge_confirm).setOnClickListener(listener);
    }
}
