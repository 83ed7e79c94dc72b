/*
 * Reads a whole text file from the app's assets into a String decoded as UTF-8, logging the
 * failure and returning an empty string on any IOException.
 */
package com.ly.taotoutiao.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取assets中的文本文件
 */
public class AssetUtils {

    /**
     * 以UTF-8读取整个文件，读取失败时返回空串
     */
    public static String readAsset(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Each chunk may be shorter than the buffer, so only len bytes are copied.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtils2.e(AssetUtils.class.getName(), "read asset failed: " + fileName, e);
            return "";
        } finally {
            // open may throw before in is assigned, hence the null check.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static String readText(Context context, String fileName) {
        return readAsset(context, fileName);
    }
}
