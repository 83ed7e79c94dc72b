/*
 * Reads signing certificates from an APK file in two ways and compares them. getArchiveSignatures
 * asks PackageManager for the archive's info with GET_SIGNATURES. getApkSignaturesByParsing
 * reaches the hidden PackageParser class by reflection, picks the constructor and parsePackage
 * form by SDK level, collects certificates, then reads the package's mSignatures field.
 * isSignaturesEqual compares only the first signature of each array by its char string.
 */
package com.ly.taotoutiao.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 类名: SignatureUtils <br>
 * 描述: 签名信息操作类
 */
public class SignatureUtils {
    /***
     * 从apk path下解析签名
     *
     * @param filePath
     * @return
     */
    public static Signature[] getArchiveSignatures(Context context, String filePath) {
        // Stays null on any failure; a null PackageInfo from an unparsable file surfaces as a
        // caught NullPointerException.
        Signature[] arrayOfSignature = null;
        try {
            PackageInfo archiveInfo = context.getPackageManager().getPackageArchiveInfo(filePath,
                    PackageManager.GET_SIGNATURES);
            arrayOfSignature = archiveInfo.signatures;
        } catch (Exception localException) {
            localException.printStackTrace();
            LogUtils2.log("Tag", localException.getMessage());
        }
        return arrayOfSignature;
    }

    /***
     *  通过解析一个不安全的包（被篡改过）的或者不知名的包的方法获得签名
     *
     * @param ApkFilePath
     * @return
     */
    public static Signature[] getApkSignaturesByParsing(String ApkFilePath) {


        // Only the parse path for SDK 20 and below passes these default metrics.
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        displayMetrics.setToDefaults();

        try {
            Class<?> packageParserClass = Class.forName("android.content.pm.PackageParser");
            Object packageParser = null;
            Object pkg = null;
            // Above SDK 20, PackageParser has a no-argument constructor and parsePackage(File,
            // int); at 20 or below, the constructor takes the path, and parsePackage also takes
            // the path and the display metrics.
            if (Build.VERSION.SDK_INT > 20) {

                Constructor<?> packageParserConstructor = packageParserClass.getDeclaredConstructor();
                packageParser = packageParserConstructor.newInstance();
                packageParserConstructor.setAccessible(true);

                Method packageParser_parsePackageMethod = packageParserClass.getDeclaredMethod("parsePackage", File.class, int.class);
                packageParser_parsePackageMethod.setAccessible(true);
                pkg = packageParser_parsePackageMethod.invoke(packageParser, new File(ApkFilePath), 64);

            } else {

                Constructor<?> packageParserConstructor = packageParserClass.getDeclaredConstructor(String.class);
                packageParser = packageParserConstructor.newInstance(ApkFilePath);
                packageParserConstructor.setAccessible(true);

                Method packageParser_parsePackageMethod = packageParserClass.getDeclaredMethod("parsePackage", File.class, String.class, DisplayMetrics.class, int.class);
                packageParser_parsePackageMethod.setAccessible(true);
                pkg = packageParser_parsePackageMethod.invoke(packageParser, new File(ApkFilePath), ApkFilePath, displayMetrics, 64);
            }

            // Looked up with the parsed object's runtime class; this call fills in the package's
            // signatures, so it must run before mSignatures is read.
            Method packageParser_collectCertificatesMethod = packageParserClass.getDeclaredMethod("collectCertificates", pkg.getClass(), int.class);
            packageParser_collectCertificatesMethod.invoke(packageParser, pkg, 64);

            // Get the signatures from the package
            return (Signature[]) pkg.getClass().getDeclaredField("mSignatures").get(pkg);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every reflection or parsing failure is printed and ends here, so callers must handle
        // null.
        return null;
    }

    /***
     * 判断签名信息是否一致
     *
     * @param sigs1
     * @param sigs2
     * @return
     */
    public static boolean isSignaturesEqual(Signature[] sigs1, Signature[] sigs2) {
        // A null on either side counts as different, which covers failed reads from either getter.
        if (sigs1 == null || sigs2 == null) {
            return false;
        }
        // Only the first signature of each array is compared, so extra certificates are ignored;
        // an empty array throws ArrayIndexOutOfBoundsException.
        Signature sig1 = sigs1[0];
        Signature sig2 = sigs2[0];
        // toCharsString gives the hex form of the encoded signature, so equal strings mean
        // identical signature bytes.
        if (TextUtils.equals(sig1.toCharsString(), sig2.toCharsString())) {
            return true;
        }
        return false;
    }
}
