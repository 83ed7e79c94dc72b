/*
 * Fills a confirm-style dialog layout. The constructor binds four text views through the matching
 * _ViewBinding class. Each setter writes into one of those views and returns the holder, so calls
 * can be chained. The message and the cancel button hide themselves when given empty text.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ly.taotoutiao.R;

public class CancelWChatAuthorViewHolder {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    public CancelWChatAuthorViewHolder(View v) {
        ButterKnife.bind(this, v);
    }

    public CancelWChatAuthorViewHolder setTitle(@NonNull String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * A null or empty message sets the view to GONE, so the dialog shows no blank line where the
     * message would be.
     */
    public CancelWChatAuthorViewHolder setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }
        return this;
    }


    public CancelWChatAuthorViewHolder setSureButton(String text, View.OnClickListener listener) {
        btnSure.setText(text);
        btnSure.setOnClickListener(listener);
        return this;
    }

    /**
     * An empty label hides the cancel button and skips attaching the listener, which leaves a
     * one-button dialog.
     */
    public CancelWChatAuthorViewHolder setCancelButton(String text, View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(text);
            btnCancel.setOnClickListener(listener);
        }
        return this;
    }
}
