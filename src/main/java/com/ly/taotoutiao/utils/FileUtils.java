package com.ly.taotoutiao.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件的保存位置与写入
 */
public class FileUtils {

    /**
     * 分享用图片的目录（应用私有外部存储，没有时用内部缓存）
     */
    public static String getImageDir(Context context) {
        File dir = context.getExternalFilesDir("images");
        if (dir == null) dir = new File(context.getCacheDir(), "images");
        if (!dir.exists()) dir.mkdirs();
        return dir.getPath();
    }

    /**
     * 保存到相册的图片目录
     */
    public static String getPicDir(Context context) {
        File dir = context.getExternalFilesDir("pictures");
        if (dir == null) dir = new File(context.getFilesDir(), "pictures");
        if (!dir.exists()) dir.mkdirs();
        return dir.getPath();
    }

    public static File saveFile(byte[] data, String dir, String name) throws IOException {
        File file = new File(dir, name);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        return file;
    }
}
