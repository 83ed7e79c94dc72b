/*
 * Handles runtime permissions. requestPermissions asks only for the permissions not yet granted,
 * or calls back at once when none are missing. checkResult sorts the outcome into granted, denied
 * (can be asked again) or never-ask. openAppSettings opens the app's system detail page, which is
 * the only remedy left in the never-ask case. A lazily created singleton exposes
 * requestPermissionIfNecessary, which asks for the storage pair under request code 0x21.
 */
package com.ly.taotoutiao.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：检查、申请、处理申请结果、打开应用设置页
 */
public class PermissionUtils {
    /**
     * 视频页需要的存储权限
     */
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * The activity's onRequestPermissionsResult compares against this value to recognise the
     * storage request.
     */
    private static final int STORAGE_REQUEST_CODE = 0x21;
    private static PermissionUtils instance;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized PermissionUtils get() {
        if (instance == null) {
            instance = new PermissionUtils();
        }
        return instance;
    }

    /**
     * 存储权限未授予时申请
     */
    public void requestPermissionIfNecessary(Activity activity) {
        // Because the listener is null, nothing happens when both permissions are already granted;
        // otherwise the result arrives in the activity.
        requestPermissions(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE, null);
    }

    public interface OnGrantedListener {
        void onGranted();
    }

    public interface PermissionCallback {
        void onGranted();

        /**
         * 被拒绝，下次仍可申请
         */
        void onDenied(String... permissions);

        /**
         * 被拒绝且不再询问，只能到设置页开启
         */
        void onRationale(String... permissions);
    }

    /**
     * 未授予的权限
     */
    public static List<String> getDeniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Any state other than PERMISSION_GRANTED counts as denied. The input order is kept,
            // and empty input gives an empty list.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * 全部已授予时直接回调，否则申请未授予的权限，结果回到activity的onRequestPermissionsResult
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode, OnGrantedListener listener) {
        List<String> denied = getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            if (listener != null) listener.onGranted();
            return;
        }
        // Only the missing subset is requested, so the arrays passed to onRequestPermissionsResult
        // cover that subset, not the whole input array.
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
    }

    /**
     * 申请结束后按当前授权状态回调
     */
    public static void checkResult(Activity activity, String[] permissions, PermissionCallback callback) {
        // Re-reads the current grant state instead of the result arrays, so callers pass the same
        // permissions array they requested.
        List<String> denied = getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            callback.onGranted();
            return;
        }
        List<String> neverAsk = new ArrayList<>();
        for (String permission : denied) {
            // After a denial, a false rationale flag means the user chose not to be asked again.
            // Example: denied is [WRITE, READ] and only READ is marked never-ask, so onRationale
            // gets [READ] and WRITE is not reported. The flag is also false before any request was
            // made, so calling this method first reports onRationale.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                neverAsk.add(permission);
            }
        }
        if (!neverAsk.isEmpty()) {
            callback.onRationale(neverAsk.toArray(new String[0]));
        } else {
            callback.onDenied(denied.toArray(new String[0]));
        }
    }

    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The detail-settings action needs a "package:" URI carrying the app's package name.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
