/*
 * Shows a dialog with confirm and check-order buttons, whose layout is inflated and set as the
 * content in the constructor. setClickListener gives both buttons the same listener, so the caller
 * tells them apart by the clicked view's id.
 */
package com.ly.taotoutiao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ly.taotoutiao.R;

public class DaeCashDialog extends Dialog {
    private ViewHolder holder;
    private final Context context;

    public DaeCashDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        // Runs in the constructor, so holder exists before setClickListener can be called.
        initView();
    }


    public void setClickListener(View.OnClickListener listener) {
        holder.bindClickListeners(listener);
    }

    private void initView() {
        holder = new ViewHolder();
        setContentView(holder.rootView);
    }

    class ViewHolder {
        @BindView(R.id.btn_dialog_cash_success_confirm)
        Button btnDialogCashSuccessConfirm;
        @BindView(R.id.btn_dialog_cash_success_checkorder)
        Button btnDialogCashSuccessCheckorder;
        View rootView;

        void bindClickListeners(View.OnClickListener listener) {
            btnDialogCashSuccessConfirm.setOnClickListener(listener);
            btnDialogCashSuccessCheckorder.setOnClickListener(listener);
        }


        ViewHolder() {
            // Uses the context field, which the constructor assigns before initView. Creating the
            // holder earlier would inflate with a null context.
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_cash_da_e, null, false);
            ButterKnife.bind(this, rootView);
        }
    }
}
