/*
 * Prompts a user who is not logged in with a tappable image loaded by Glide and a close icon. Both
 * the image and the close icon dismiss the dialog and then call OnReceiveListener.onReceiveReward,
 * so the caller gets the same callback whichever one is tapped.
 */
package com.ly.taotoutiao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.callback.ThrottledClickListener;

public class UnloginUserDialog extends Dialog{
    private Context context;
    OnReceiveListener listener;
    String imageUrl;

    /**
     * This constructor leaves imageUrl null, so the bundled bg_unlogin_user image is shown, and
     * the listener stays null until setListener is called.
     */
    public UnloginUserDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }


    public UnloginUserDialog(Context context, OnReceiveListener listener, String imageUrl) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.listener = listener;
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
    /**
     * 初始化view事件
     */
    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_unlogin_user, null);
        setContentView(view);
        ImageView closeImage = (ImageView) view.findViewById(R.id.img_close);

        // Glide loads imageUrl, or the bundled bg_unlogin_user image when the URL is null or
        // empty, center-cropped and without a fade animation.
        ImageView receiveImage = (ImageView) view.findViewById(R.id.tv_receive);

        //glide加载
        Glide.with(context).load(TextUtils.isEmpty(imageUrl) ? R.mipmap.bg_unlogin_user : imageUrl)
                .dontAnimate()
                .centerCrop()
                .into(receiveImage);

        receiveImage.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onReceiveReward();
                }
            }
        });
        // Closing triggers the same onReceiveReward callback as tapping the image.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onReceiveReward();
                }

            }
        });
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a screen 720 px wide gives a dialog width of 576 px.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }

    public void setListener(OnReceiveListener listener) {
        this.listener = listener;
    }

    public interface  OnReceiveListener {
        void  onReceiveReward();
    }
}
