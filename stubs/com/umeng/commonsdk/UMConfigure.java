// Stand-in for the Umeng common SDK (com.umeng.commonsdk, not served by Maven Central).
// It keeps what init was given; nothing is sent anywhere, as on a device without network.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    static String appKey;
    static String channel;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
    }

    /** The channel given to init, or null before init. */
    public static String getChannel() {
        return channel;
    }
}
