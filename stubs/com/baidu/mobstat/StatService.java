// Stand-in for Baidu Mobstat (com.baidu.mobstat, not served by Maven Central).
// Events are accepted and dropped: there is no Baidu server to report to here.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void onEvent(Context context, String eventId, String label) {
    }
}
