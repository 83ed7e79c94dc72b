package com.dalvavex.video.widget.video;

import android.content.Context;

/** Where the current video was opened from, for the statistics; cleared on shutdown. */
public class VideoReferHelper {
    private static String refer;

    public static void setRefer(String value) {
        refer = value;
    }

    public static String getRefer() {
        return refer;
    }

    public static void reset(Context context) {
        refer = null;
    }
}
