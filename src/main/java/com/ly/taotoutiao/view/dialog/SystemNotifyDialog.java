/*
 * Shows a system notice whose single button calls OnConfirmListener. The dialog cannot be
 * cancelled and its button does not dismiss it, so the listener is the only way it closes.
 */
package com.ly.taotoutiao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.callback.ThrottledClickListener;

public class SystemNotifyDialog extends Dialog {
    private Context context;

    public SystemNotifyDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_system_notify, null);
        setContentView(view);
        TextView knowButton = (TextView) view.findViewById(R.id.tv_sys_ljck);

        // The listener is read at click time, so setListener may be called before or after the
        // dialog is shown; with no listener, the tap does nothing.
        knowButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        // Blocks both back-key and outside-touch cancellation, unlike the other dialogs, which
        // only block outside touches.
        setCancelable(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }

    OnConfirmListener listener;

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
