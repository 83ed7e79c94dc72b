package com.ly.taotoutiao.constant;

/**
 * The reward-video slot ids the web pages may ask for.
 */
public class AppConstants {
    public static final String[] AD_IDS = {"UW880X", "UW8P0C"};
    /** The slot of the reward video a page asks for by channel. */
    public static final int AD_ID_SLOT = 0;

    public static String getAdId(int slot) {
        return AD_IDS[slot % AD_IDS.length];
    }
}
