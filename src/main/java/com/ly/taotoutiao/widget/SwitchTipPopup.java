/*
 * Wraps a centred text Toast; create picks the hint, and show and dismiss just show and cancel it.
 */
package com.ly.taotoutiao.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 小视频切换提示：屏幕中间的提示条，showIndex 1 提示向上滑动看下一个，2 提示向下滑动刷新。
 * duration同Toast（0 短，1 长），可用应用的Context显示。
 */
public class SwitchTipPopup {
    private final Toast toast;

    private SwitchTipPopup(Toast toast) {
        this.toast = toast;
    }

    public static SwitchTipPopup create(Context context, int duration, int showIndex) {
        // Only 1 gives the swipe-up hint; 2 and any other value give the swipe-down one.
        String tip = showIndex == 1 ? "向上滑动，查看下一个视频" : "向下滑动，刷新视频";
        Toast toast = Toast.makeText(context, tip, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return new SwitchTipPopup(toast);
    }

    public void show() {
        toast.show();
    }

    public void dismiss() {
        toast.cancel();
    }
}
