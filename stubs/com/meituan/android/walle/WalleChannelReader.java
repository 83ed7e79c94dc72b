// Stand-in for Walle's channel reader (com.meituan.android.walle, not served by Maven Central).
// The channel is written into the APK signing block by the release packaging; an apk built
// here carries none, so the answer is null, as the real reader gives for an unsigned apk.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
