/*
 * Checks a downloaded package file against the running app before install and returns RESULT_OK,
 * RESULT_INVALID or RESULT_PIRATED, stopping at the first check that fails.
 */
package com.ly.taotoutiao.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.util.Arrays;

/**
 * 升级包校验：安装包须能解析，包名与本应用相同，且签名与已安装的本应用一致
 */
public class ApkVerifier {
    /**
     * 校验通过
     */
    public static final int RESULT_OK = 0;
    /**
     * 安装包无法解析
     */
    public static final int RESULT_INVALID = 3;
    /**
     * 包名或签名与本应用不符（盗版）
     */
    public static final int RESULT_PIRATED = 4;

    public static int verify(Context context, String filePath) {
        PackageManager pm = context.getPackageManager();
        // Null when the file is missing or cannot be parsed as a package.
        PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
        if (archive == null) {
            return RESULT_INVALID;
        }
        if (!context.getPackageName().equals(archive.packageName)) {
            return RESULT_PIRATED;
        }
        PackageInfo installed;
        try {
            installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            // Counted as invalid, not pirated, because no signature comparison could be made.
            return RESULT_INVALID;
        }
        Signature[] archiveSigns = archive.signatures;
        Signature[] installedSigns = installed.signatures;
        // An archive that carries no signatures cannot be compared, so it counts as invalid rather
        // than pirated.
        if (archiveSigns == null || archiveSigns.length == 0) {
            return RESULT_INVALID;
        }
        // Arrays.equals needs the same number of signatures in the same order, each one equal byte
        // for byte.
        if (installedSigns == null || !Arrays.equals(archiveSigns, installedSigns)) {
            return RESULT_PIRATED;
        }
        return RESULT_OK;
    }
}
