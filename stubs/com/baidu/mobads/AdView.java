// Stand-in for the Baidu ad SDK 5.x (com.baidu.mobads; Maven Central only has the unrelated 9.x
// API). Ads come only from the vendor's ad server, out of reach here: requests answer "no ad".
package com.baidu.mobads;

import android.content.Context;

public class AdView {
    static String appSid;

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }
}
