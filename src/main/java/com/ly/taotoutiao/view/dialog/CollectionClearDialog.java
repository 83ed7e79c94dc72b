/*
 * Asks the user to confirm clearing a collection. Either button closes the dialog, and only
 * confirm notifies the optional ConfirmListener. Click handlers are attached by ButterKnife.bind
 * in onCreate, after the content view is set.
 */
package com.ly.taotoutiao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ly.taotoutiao.R;

public class CollectionClearDialog extends Dialog {

    public CollectionClearDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);

    }

    private CollectionClearDialog.ConfirmListener listener;

    public void setListener(CollectionClearDialog.ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_collection_clear);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_tv_cancel)
    public void onBtnTvCancelClicked() {
        if (isShowing()) {
            dismiss();
        }
    }

    @OnClick(R.id.btn_tv_confirm)
    public void onBtnTvConfirmClicked() {
        // Dismisses before calling the listener, so the dialog closes even when no listener is
        // set. The isShowing check skips a redundant dismiss.
        if (isShowing())
            dismiss();
        if (listener != null)
            listener.onConfirm();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
