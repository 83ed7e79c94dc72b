/*
 * Backs a dialog that shows a remotely loaded image with a close icon. loadImage puts the image at
 * the URL into the main view. Taps on the image or on the close icon become onOpen or onClose on
 * the OpenCloseListener given through setListener.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.callback.OpenCloseListener;

/**
 * 活动
 */

public class HuoDongDialogViewHolder {

    @BindView(R.id.img_hd_dialog)
    ImageView imgHd;
    @BindView(R.id.img_hd_close)
    ImageView imgClose;

    private OpenCloseListener listener;

    public HuoDongDialogViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Clicks reach this method through the binding's debouncing listeners. If no listener has been
     * set, taps are ignored.
     */
    @OnClick({R.id.img_hd_close, R.id.img_hd_dialog})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_hd_close:
                if (listener != null) {
                    listener.onClose();
                }
                break;
            case R.id.img_hd_dialog:
                if (listener != null) {
                    listener.onOpen();
                }
                break;
        }
    }

    public void loadImage(Context context, String url) {
        Glide.with(context).load(url).dontAnimate().into(imgHd);
    }

    public void setListener(OpenCloseListener listener) {
        this.listener = listener;
    }
}
