/*
 * Shows a short HTML message in a small undimmed, non-focusable window anchored to the bottom-left
 * of the screen at a given offset. All layout work happens in the three-argument constructor, so
 * the message must be supplied there.
 */
package com.ly.taotoutiao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.utils.ScreenUtils;

public class ToastLimitDialog extends Dialog {
    public String message;

    /**
     * This constructor sets no content view, so the dialog has no message unless initLayout is
     * called later with the message field already set.
     */
    public ToastLimitDialog(Context context) {
        super(context);
    }

    /**
     * initLayout runs inside the constructor and reads message, which is why message is assigned
     * first.
     */
    public ToastLimitDialog(final Context context,String message, int popX, int popY) {
        super(context, R.style.dialog_no_gray);
        this.message = message;
        initLayout(context, popX,  popY);
    }

     /**
     * 设置提示框的布局和位置
     */
    public void initLayout(Context context, int popX, int popY) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.toast_limit, null);
        setContentView(view);
        TextView toastText = (TextView) view.findViewById(R.id.toast_text);
        // The message is parsed as HTML, so tags such as font colors are rendered rather than
        // shown as text.
        toastText.setText(Html.fromHtml(message));
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // FLAG_NOT_FOCUSABLE keeps key input with the window beneath, and clearing the dim flag
        // leaves that window fully visible.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        this.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        wl.gravity = Gravity.LEFT | Gravity.BOTTOM;
        // The offsets are measured from the left and bottom edges, and popX and popY are converted
        // by ScreenUtils.dpToPx before use.
        wl.x = ScreenUtils.dpToPx(context, popX);
        wl.y = ScreenUtils.dpToPx(context, popY);
        window.setAttributes(wl);
    }
}
