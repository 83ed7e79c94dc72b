/*
 * Builds dialogs whose content view and result come from a BaseWindowHolder, and tracks the last
 * shown dialog through one shared instance. Builder.create wraps a new Dialog without a title in a
 * DialogWindow. It gives the holder a listener that passes the result on and dismisses the window
 * when the caller's listener returns true or none was given. show displays a window and, unless
 * told to keep it, first dismisses the previous one.
 */
package com.ly.taotoutiao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.ly.taotoutiao.view.dialog.viewholder.BaseWindowHolder;

/**
 * 通用弹窗：内容由BaseWindowHolder提供，holder给出的结果交给监听者，监听者返回true时关闭弹窗。
 * 同一时间只显示一个弹窗。
 */
public class CommonDialog2 {

    /**
     * Created lazily under the class lock by getInstance.
     */
    private static CommonDialog2 instance;
    /**
     * The last window passed to show. It stays referenced even after that window is dismissed.
     */
    private DialogWindow current;

    public static synchronized CommonDialog2 getInstance() {
        if (instance == null) {
            instance = new CommonDialog2();
        }
        return instance;
    }

    /**
     * keepCurrent为false时先关闭正在显示的弹窗
     */
    public void show(DialogWindow window, boolean keepCurrent) {
        // The check against window keeps a repeated show of the same window from dismissing it.
        if (!keepCurrent && current != null && current != window) {
            current.dismiss();
        }
        // With keepCurrent true, the older window stays open but is no longer tracked, so a later
        // show will not close it.
        current = window;
        window.show();
    }

    /**
     * 一个弹窗
     */
    public static class DialogWindow {
        private final Dialog dialog;

        DialogWindow(Dialog dialog) {
            this.dialog = dialog;
        }

        public void show() {
            // Guarded so that calling show on a window already showing does nothing.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

        public void dismiss() {
            // Dismissing a hidden window does nothing.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }
    }

    public static class Builder {
        private final Context context;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * The Dialog is built with this builder's cancelable flags, and the holder's view becomes
         * its content.
         */
        public <T> DialogWindow create(BaseWindowHolder<T> holder, final BaseWindowHolder.WindowListener<T> listener) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(holder.getView());
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            final DialogWindow window = new DialogWindow(dialog);
            holder.setListener(new BaseWindowHolder.WindowListener<T>() {
                @Override
                public boolean onClick(T result) {
                    // A null listener closes the window on any result; otherwise the listener's
                    // return value decides. The same boolean goes back to the holder.
                    boolean close = listener == null || listener.onClick(result);
                    if (close) {
                        window.dismiss();
                    }
                    return close;
                }
            });
            return window;
        }
    }
}
