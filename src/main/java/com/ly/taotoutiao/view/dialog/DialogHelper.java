/*
 * Shows either a confirm-withdrawal dialog or a withdrawal-success dialog, chosen by the confirm
 * flag, and reports the user's choice through a CodeListener that may be null.
 */
package com.ly.taotoutiao.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ly.taotoutiao.callback.CodeListener;

/**
 * 提现用的两种对话框：确认提现（点“确定”后回调 listener），和提现申请成功
 */
public class DialogHelper {

    /**
     * @param message  确认时显示的文字
     * @param listener 确认后回调，code 为 0
     * @param confirm  true：确认提现对话框；false：提现申请成功对话框
     */
    public static void show(Context context, String message, final CodeListener listener, boolean confirm) {
        if (confirm) {
            // A null or empty message falls back to a default question.
            final CashOutDialog dialog = new CashOutDialog(context, TextUtils.isEmpty(message) ? "您确定要提现吗？" : message);
            // This overrides CashOutDialog's non-cancelable start. If the user cancels with back,
            // the listener is not called.
            dialog.setCancelable(true);
            dialog.setOnConfirmListener(new CashOutDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The dialog closes before the listener runs, and the code reported here is
                    // always 0.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onCode(0);
                    }
                }
            });
            dialog.show();
        } else {
            final CashSuccessDialog dialog = new CashSuccessDialog(context);
            dialog.setButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        // The code is the clicked button's view id, which tells confirm apart from
                        // check order.
                        listener.onCode(v.getId());
                    }
                }
            });
            dialog.show();
        }
    }
}
