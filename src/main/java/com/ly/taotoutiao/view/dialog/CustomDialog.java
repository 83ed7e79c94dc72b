package com.ly.taotoutiao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog in the given style showing the given view in the middle of the screen, as wide as
 * widthRatio of the screen width (without a ratio it wraps its content).
 */
public class CustomDialog extends Dialog {

    private final View contentView;
    private final float widthRatio;

    public CustomDialog(Context context, View contentView, int style) {
        this(context, contentView, style, 0f);
    }

    public CustomDialog(Context context, View contentView, int style, float widthRatio) {
        super(context, style);
        this.contentView = contentView;
        this.widthRatio = widthRatio;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = widthRatio > 0
                    ? (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthRatio)
                    : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
