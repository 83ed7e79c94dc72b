// Stand-in for AndroidUtilCode 1.2x (com.blankj.utilcode.util; Maven Central serves only the
// androidx-era releases).
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application sApplication;

    private Utils() {
    }

    /** The running application. */
    public static Application getApp() {
        if (sApplication != null) return sApplication;
        try {
            sApplication = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            // A failed lookup throws IllegalStateException here, where the library throws
            // NullPointerException.
            throw new IllegalStateException("no running application", e);
        }
        if (sApplication == null) throw new IllegalStateException("no running application");
        return sApplication;
    }
}
