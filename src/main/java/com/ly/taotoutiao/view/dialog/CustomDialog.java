/*
 * A dialog with a content view and theme given by the caller, set up in onCreate. If widthRatio is
 * above zero, the window width becomes that fraction of the screen width. A ratio of zero or below
 * leaves the width to the theme and the content.
 */
package com.ly.taotoutiao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 以给定View为内容的对话框；widthRatio为宽度占屏幕宽度的比例，不给时按内容宽度
 */
public class CustomDialog extends Dialog {
    private final View contentView;
    private final float widthRatio;

    public CustomDialog(Context context, View contentView, int themeResId) {
        // A ratio of 0 turns the width change off.
        this(context, contentView, themeResId, 0f);
    }

    public CustomDialog(Context context, View contentView, int themeResId, float widthRatio) {
        super(context, themeResId);
        this.contentView = contentView;
        this.widthRatio = widthRatio;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        if (widthRatio > 0) {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // For example, a 1080-pixel-wide screen with ratio 0.8 gives 864 pixels; the int cast
            // drops any fraction.
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthRatio);
            window.setAttributes(lp);
        }
    }
}
