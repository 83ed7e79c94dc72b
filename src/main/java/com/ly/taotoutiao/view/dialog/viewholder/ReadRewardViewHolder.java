/*
 * Fills a reward notice dialog with a title and an HTML message. Taps on its confirm button are
 * reported as onOpen on an OpenCloseListener.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.callback.OpenCloseListener;

public class ReadRewardViewHolder {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    private OpenCloseListener listener;

    Context context;

    public ReadRewardViewHolder(Context context, View view) {
        ButterKnife.bind(this, view);
        this.context = context;
    }

    /**
     * The confirm button has no field. Its click arrives only through the binding, and it is
     * ignored if no listener has been set.
     */
    @OnClick({R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                if (listener != null) {
                    listener.onOpen();
                }
                break;

        }
    }

    /**
     * The message is parsed as HTML, so its markup becomes styled text. A null or empty message
     * leaves the previous text in place, and setTitle behaves the same way.
     */
    public void setMessage(String message) {

        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(Html.fromHtml(message));
        }
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    public void setListener(OpenCloseListener listener) {
        this.listener = listener;
    }
}
