/*
 * Builds a reward toast whose text is the given amount string with a plus sign in front and the
 * yuan unit after it, along with the title and duration. Outside code can only get one through
 * make() or create().
 */
package com.ly.taotoutiao.widget;

import android.content.Context;

/**
 * Toast showing cash won: the amount and what it is for.
 */
public class BalanceRewardToast extends RewardToast {

    private BalanceRewardToast(Context context, String amount, int duration, String title) {
        // The amount is used exactly as passed: "0.5" gives "+0.5元", with no rounding or
        // formatting.
        super(context, "+" + amount + "元", duration, title);
    }

    public static BalanceRewardToast make(Context context, String amount, int duration, String title) {
        return new BalanceRewardToast(context, amount, duration, title);
    }

    public static BalanceRewardToast create(Context context, String amount, int duration, String title) {
        return make(context, amount, duration, title);
    }
}
