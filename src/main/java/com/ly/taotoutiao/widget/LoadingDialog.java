/*
 * Dialog whose only content is a spinner, with no title bar. Neither back nor outside touches
 * close it, so the owner has to call dismiss().
 */
package com.ly.taotoutiao.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中对话框：居中的转圈，不可取消
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, as Dialog requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog create(AppCompatActivity activity) {
        return new LoadingDialog(activity);
    }
}
