package com.ly.taotoutiao.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用自己的文件目录
 */
public class FileUtils {

    /**
     * 分享图片的缓存目录（应用外部私有目录下的images，不可用时用内部目录）
     */
    public static File getImageDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
