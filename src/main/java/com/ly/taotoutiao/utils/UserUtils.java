package com.ly.taotoutiao.utils;

import android.content.Context;
import android.content.Intent;

import com.ly.taotoutiao.view.activity.cashout.WxOneYuanActivity;

/**
 * The user's own steps started from a page.
 */
public class UserUtils {
    private Context context;

    private UserUtils(Context context) {
        this.context = context;
    }

    public static UserUtils getInstance(Context context) {
        return new UserUtils(context);
    }

    /**
     * Opens the cash-out tasks (微信限时1元提现).
     */
    public void startCashTask() {
        context.startActivity(new Intent(context, WxOneYuanActivity.class));
    }
}
