/*
 * Builds a reusable centered dialog with a title, an HTML message, a confirm button and an
 * optional cancel button. These are filled in through chained setters that each return the dialog.
 * Both constructors inflate the layout and size the window immediately, so the setters work before
 * show(). setCancelButton is the only path that makes the cancel button and its divider visible.
 */
package com.ly.taotoutiao.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ly.taotoutiao.R;

public class CommonDialog extends Dialog {
    private final Context context;
    /**
     * Default layout, which the two-argument constructor replaces. It must be set before
     * setupWindow runs, because ViewHolder reads it while inflating.
     */
    private int layoutId = R.layout.dialog_reminder_layout;
    private ViewHolder holder;

    public CommonDialog(Activity context) {
        super(context, R.style.MyDialog);
        this.context = context;
        setupWindow();
    }

    public CommonDialog(Activity context, int layoutId) {
        super(context, R.style.MyDialog);
        this.layoutId = layoutId;
        this.context = context;
        setupWindow();
    }

    public CommonDialog setDialogTitle(String title) {
        holder.tvDialogTitle.setText(title);
        return this;
    }

    public CommonDialog setMessage(String message) {
        // The message is parsed as HTML, so tags in it are rendered rather than shown literally.
        holder.tvMessage.setText(Html.fromHtml(message));
        return this;
    }

    public CommonDialog setSureButton(String text, View.OnClickListener clickListener) {
        holder.btnSure.setText(text);
        holder.btnSure.setOnClickListener(clickListener);
        return this;
    }

    public CommonDialog setCancelButton(String text, View.OnClickListener clickListener) {
        holder.btnCancel.setVisibility(View.VISIBLE);
        holder.view_line.setVisibility(View.VISIBLE);
        holder.btnCancel.setText(text);
        holder.btnCancel.setOnClickListener(clickListener);
        return this;
    }


    private void setupWindow() {
        holder = new ViewHolder();
        setContentView(holder.rootView);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int screenW = context.getResources().getDisplayMetrics().widthPixels;
        // Width is 80% of the screen width in pixels. For example, on a 1080-pixel-wide screen the
        // dialog is 864 pixels wide.
        layoutParams.width = (int) (0.8 * screenW);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    class ViewHolder {
        View rootView;
        @BindView(R.id.tv_dialog_title)
        TextView tvDialogTitle;
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.btn_cancel)
        TextView btnCancel;
        @BindView(R.id.view_line)
        View view_line;
        @BindView(R.id.btn_sure)
        TextView btnSure;

        ViewHolder() {
            // Inflated with no parent; the dialog takes this view through setContentView in
            // setupWindow.
            rootView = LayoutInflater.from(context).inflate(layoutId, null, false);
            ButterKnife.bind(this, rootView);
        }
    }

}
