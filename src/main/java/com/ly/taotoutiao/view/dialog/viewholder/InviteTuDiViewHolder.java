/*
 * Drives a dialog that shows content text and a reward text, with a more button and a close icon.
 * Taps are passed to an OpenCloseListener: the more button calls onOpen and the close icon calls
 * onClose.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.callback.OpenCloseListener;

public class InviteTuDiViewHolder {
    @BindView(R.id.tv_td_reward)
    TextView tvTdReward;
    @BindView(R.id.btn_more)
    TextView btnMore;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_td_content)
    TextView tvContent;

    private OpenCloseListener listener;

    public InviteTuDiViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * If setListener has not been called, both taps do nothing.
     */
    @OnClick({R.id.btn_more, R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_more:
                if (listener != null) {
                    listener.onOpen();
                }
                break;
            case R.id.img_close:
                if (listener != null) {
                    listener.onClose();
                }
                break;
        }
    }

    /**
     * Both strings must be non-empty. If either one is null or empty, neither view is updated and
     * the layout's existing text stays. For example, set content with an empty reward changes
     * nothing.
     */
    public void setContent(String content, String reward) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(reward)) {
            return;
        }

        tvContent.setText(content);
        tvTdReward.setText(reward);
    }

    public void setListener(OpenCloseListener listener) {
        this.listener = listener;
    }
}
