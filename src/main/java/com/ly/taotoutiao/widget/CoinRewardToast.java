/*
 * Builds a reward toast whose text is the coin count with a plus sign in front and the coin unit
 * after it. Outside code can only get one through make() or create().
 */
package com.ly.taotoutiao.widget;

import android.content.Context;

/**
 * Toast showing coins won: the amount and what they are for.
 */
public class CoinRewardToast extends RewardToast {

    private CoinRewardToast(Context context, int amount, int duration, String title) {
        // An amount of 20 produces the text "+20金币".
        super(context, "+" + amount + "金币", duration, title);
    }

    public static CoinRewardToast make(Context context, int amount, int duration, String title) {
        return new CoinRewardToast(context, amount, duration, title);
    }

    public static CoinRewardToast create(Context context, int amount, int duration, String title) {
        return make(context, amount, duration, title);
    }
}
