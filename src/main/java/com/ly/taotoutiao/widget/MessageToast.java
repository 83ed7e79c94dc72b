/*
 * Builds, but does not show, a Toast with the fixed text on the application context of the given
 * context; the caller calls show().
 */
package com.ly.taotoutiao.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 时段奖励倒计时结束时的提示
 */
public class MessageToast {

    public static Toast make(Context context, int duration) {
        return Toast.makeText(context.getApplicationContext(), "时段奖励可以领取啦", duration);
    }
}
