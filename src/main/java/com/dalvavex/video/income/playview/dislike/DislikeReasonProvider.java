package com.dalvavex.video.income.playview.dislike;

import com.dalvavex.video.datamanager.DislikeReasonArray;

/** The fixed reasons offered for closing an ad; the type of a reason is its place, from 1. */
public class DislikeReasonProvider {
    private static final String[] REASONS = {"不喜欢单个广告", "不感兴趣", "看过了", "内容质量差", "广告太多"};

    public static DislikeReasonArray getReasons() {
        DislikeReasonArray reasons = new DislikeReasonArray();
        for (int i = 0; i < REASONS.length; i++) {
            reasons.add(new DislikeReasonArray.DislikeReason(String.valueOf(i + 1), REASONS[i], i + 1));
        }
        return reasons;
    }

    /** The type of the reason with this text; 1 for a text not offered. */
    public static int getReasonType(String text) {
        for (int i = 0; i < REASONS.length; i++) {
            if (REASONS[i].equals(text)) return i + 1;
        }
        return 1;
    }
}
