/*
 * Fills a warning dialog with a title, an HTML-formatted message and one button whose text and
 * click handler the caller supplies. setTitle and setMessage return the holder, so calls can be
 * chained and ended with setButton.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ly.taotoutiao.R;

public class WarningViewHolder {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.btn_sure)
    TextView btnSure;

    public WarningViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public WarningViewHolder setTitle(String msg) {
        tvTitle.setText(msg);
        return this;
    }

    public WarningViewHolder setMessage(String msg) {
        // The message is parsed as HTML, so tags in msg render as formatting rather than as text.
        tvMessage.setText(Html.fromHtml(msg));
        return this;
    }

    /**
     * The button's click goes straight to the given listener, with no OpenCloseListener in
     * between.
     */
    public void setButton(String name, View.OnClickListener listener) {
        btnSure.setText(name);
        btnSure.setOnClickListener(listener);
    }
}
