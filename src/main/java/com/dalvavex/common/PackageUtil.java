package com.dalvavex.common;

import android.content.Context;
import android.content.pm.PackageInfo;

public class PackageUtil {

    /** The installed version code of the package, or 0 when it is not installed. */
    public static int getVersionCode(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
