/*
 * Congratulates the user on a new-user cash reward of a given amount, with a confirm button and a
 * close button. Confirm logs an analytics event through MobclickAgent, closes the dialog and then
 * notifies OnRewardConfirmListener; close logs a different event and only closes the dialog.
 */
package com.ly.taotoutiao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.callback.ThrottledClickListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 新手专享弹框
 */
public class NewUserRewardDialog extends Dialog {

    private Context context;
    private float amount;
    private OnRewardConfirmListener listener;

    /**
     * This constructor uses the default dialog theme and leaves amount at 0 and the listener null,
     * so the hint reads "0.00元" and confirm only closes the dialog.
     */
    public NewUserRewardDialog(Context context) {
        super(context);
        this.context = context;
    }

    public NewUserRewardDialog(Context context, float amount, OnRewardConfirmListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.amount = amount;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_new_user_reward_layout, null);
        setContentView(contentView);
        TextView hintView = (TextView) contentView.findViewById(R.id.tv_newuser_hint);
        TextView confirmButton = (TextView) contentView.findViewById(R.id.btn_sure);
        ImageView closeButton = (ImageView) contentView.findViewById(R.id.btn_close);
        // The amount is formatted to two decimals inside a red font tag and parsed as HTML; for
        // example, 1.5f is shown as a red "1.50元".
        hintView.setText(Html.fromHtml(String.format("恭喜获得<font color='#ff0000'>%.2f元</font>新手红包", amount)));
        confirmButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The dialog is dismissed before the listener is called, so the callback runs with
                // the dialog already closing.
                MobclickAgent.onEvent(context, "yiyuantixiantanchuangdianji");
                dismiss();
                if (listener != null) {
                    listener.onRewardConfirm();
                }
            }
        });
        // Close never calls the listener, so only confirm reports acceptance.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                MobclickAgent.onEvent(context, "yiyuantixiantanchuangguanbi");
            }
        });
        // Outside touches do not close the dialog, and its width is 80% of the screen.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }

    public interface OnRewardConfirmListener {
        void onRewardConfirm();
    }
}
