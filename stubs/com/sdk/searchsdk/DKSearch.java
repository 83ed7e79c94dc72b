// Stand-in for the DK search SDK (com.sdk.searchsdk, not served by Maven Central).
// It keeps the app key, channel and user; results come from the search server (SearchResultActivity).
package com.sdk.searchsdk;

import android.content.Context;

public class DKSearch {
    static String appKey;
    static String channel;
    static String userId;

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void setChannel(Context context, String ch) {
        channel = ch;
    }

    public static void setUesrId(Context context, String id) {
        userId = id;
    }

    public static void userLogout(Context context) {
        userId = null;
    }
}
