/*
 * Static getters that each read one fact about the device or the app from Build, PackageManager,
 * Settings.Secure, TelephonyManager or WifiManager, with no state shared between them. Several of
 * them turn a null or a failed lookup into an empty string, and getVersionCode returns 0 when the
 * app's own package cannot be found.
 */
package com.ly.taotoutiao.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.List;

/**
 * Facts about the device and the installed app that requests report. Values the device does not
 * grant (no permission, no SIM, no Wi-Fi) come back as empty strings.
 */
public class DeviceUtils {

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getVendor() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The context is not used, and the value is the same as getModel.
     */
    public static String getModelName(Context context) {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getVersionCode(Context context) {
        try {
            // Uses flags 0 because only the version fields are needed.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * "android" and the system version, e.g. "android 9".
     */
    public static String getOs() {
        return "android " + Build.VERSION.RELEASE;
    }

    /**
     * Package names of the installed apps that are not system apps, comma separated.
     */
    public static String getInstalledApps(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        StringBuilder builder = new StringBuilder();
        for (PackageInfo info : packages) {
            // Packages flagged FLAG_SYSTEM are skipped, and a package with no applicationInfo is
            // kept.
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                continue;
            // A comma goes before every name but the first, so a and b give "a,b" and no apps
            // gives an empty string.
            if (builder.length() > 0)
                builder.append(",");
            builder.append(info.packageName);
        }
        return builder.toString();
    }

    public static String getVersionName(Context context) {
        try {
            // versionName is returned as it is and can be null when the manifest sets none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The release channel named by the manifest's UMENG_CHANNEL meta-data.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // get returns an Object, so a channel written as a number in the manifest also comes
            // back as text through String.valueOf.
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package prints the stack trace and falls through to the empty result.
            e.printStackTrace();
        }
        return "";
    }

    @SuppressLint("HardwareIds")
    public static String getSerialNumber(Context context) {
        // The context is not used, and Build.SERIAL is returned as it is.
        return Build.SERIAL;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // A null from the settings provider becomes an empty string.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            // getDeviceId throws SecurityException without the phone-state permission, and that
            // case gives an empty string just like a null id.
            return "";
        }
    }

    /**
     * The IMEI where it may be read, else the Android id.
     */
    public static String getDeviceId(Context context) {
        String imei = getImei(context);
        // Falls back to the Android id whenever the IMEI comes back empty, for example with no
        // permission or no telephony service.
        return TextUtils.isEmpty(imei) ? getAndroidId(context) : imei;
    }

    /**
     * The SIM's operator code (MCC+MNC).
     */
    public static String getSimInfo(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Empty when there is no telephony service or no operator code.
        String operator = manager == null ? null : manager.getSimOperator();
        return operator == null ? "" : operator;
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        // The Wi-Fi service is looked up on the application context, as Android advises, so that
        // no activity is held by the manager.
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    /** The app's own download folder on external storage (internal files when none), made if absent. */
    public static String getDownloadDir(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable, and the folder
        // then falls back to Download under internal files; mkdirs also creates any missing
        // parents.
        java.io.File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new java.io.File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
