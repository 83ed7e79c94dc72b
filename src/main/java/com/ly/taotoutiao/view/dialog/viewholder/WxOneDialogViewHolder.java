/*
 * Handles a two-button dialog with no text fields: img_one_close reports onClose and
 * img_weixin_one reports onOpen to the OpenCloseListener. The constructor wires those clicks, and
 * without a listener they do nothing.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.callback.OpenCloseListener;

public class WxOneDialogViewHolder {

    private OpenCloseListener listener;
    @OnClick({R.id.img_one_close, R.id.img_weixin_one})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_one_close:
                if (listener != null) listener.onClose();
                break;
            case R.id.img_weixin_one:
                if (listener != null) listener.onOpen();
                break;
        }
    }

    public WxOneDialogViewHolder(View v) {
        ButterKnife.bind(this, v);
    }

    public void setListener(OpenCloseListener listener) {
        this.listener = listener;
    }

}
