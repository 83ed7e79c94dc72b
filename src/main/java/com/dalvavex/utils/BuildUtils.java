/*
 * Returns the app's own version as e.g. "1.2(12)", or "" when the package info cannot be read.
 */
package com.dalvavex.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/** The app build as "versionName(versionCode)". */
public class BuildUtils {
    public static String getBuildId(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName + "(" + info.versionCode + ")";
        } catch (Exception e) {
            return "";
        }
    }
}
