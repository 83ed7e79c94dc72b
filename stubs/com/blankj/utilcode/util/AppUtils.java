// Stand-in for AndroidUtilCode 1.2x (com.blankj.utilcode.util; Maven Central serves only the
// androidx-era releases).
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            return Utils.getApp().getPackageManager().getApplicationInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchApp(String packageName) {
        Intent intent = Utils.getApp().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) return;
        Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the system installer for the apk; from Android 7 the file goes through the app's FileProvider. */
    public static void installApp(String filePath) {
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) return;
        Application app = Utils.getApp();
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
        } else {
            // Unlike the library, which uses its own bundled provider, this stub takes the
            // authority of the app's first declared provider whose class name ends in
            // FileProvider, and opens nothing if there is none.
            String authority = fileProviderAuthority(app);
            if (authority == null) return;
            uri = FileProvider.getUriForFile(app, authority, file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        app.startActivity(intent);
    }

    private static String fileProviderAuthority(Application app) {
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers == null) return null;
            for (ProviderInfo provider : providers) {
                if (provider.name.endsWith("FileProvider")) return provider.authority;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }
}
