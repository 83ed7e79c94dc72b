// Stand-in for the Umeng analytics SDK (com.umeng.analytics, not served by Maven Central).
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.umeng.commonsdk.UMConfigure;

public class AnalyticsConfig {
    /** The channel given to UMConfigure.init, else the manifest's UMENG_CHANNEL meta-data, else null. */
    public static String getChannel(Context context) {
        if (UMConfigure.getChannel() != null) {
            return UMConfigure.getChannel();
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
