/*
 * Shows short or long text toasts, or a toast with a custom view, through one static slot. Every
 * show first cancels the toast held there, so this class keeps at most one toast and a quick
 * series of messages replaces each other instead of queuing. The many text entry points differ
 * only in duration and all funnel into the private showToast.
 */
package com.ly.taotoutiao.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Toasts. The last one shown is kept so that cancel() can take it away; a new one replaces it.
 */
public class ToastUtils {
    /**
     * Set by each show and cleared by cancel, so a second cancel does nothing.
     */
    private static Toast toast;

    public static void show(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    public static void showMessage(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showNotice(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    public static void showText(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Shows a custom view at the given gravity and offset.
     */
    public static void show(Context context, View view, int duration, int gravity, int xOffset, int yOffset) {
        cancel();
        // Built on the application context so the static field does not hold on to the caller's
        // activity.
        toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private static void showToast(Context context, String msg, int duration) {
        cancel();
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }
}
