/*
 * Writes raw bytes to a named file inside the folder from FileUtils.getImageDir, which creates
 * that folder if needed, and returns the file.
 */
package com.ly.taotoutiao.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把下载的图片保存到图片目录，下次直接使用
 */
public class ImageCacheUtils {

    /**
     * 保存并返回文件；name可以以“/”开头
     */
    public static File saveImage(Context context, String name, byte[] data) throws IOException {
        // A leading "/" in the child still resolves under the parent folder, so "/a.png" becomes
        // images/a.png. Unlike FileUtils.saveFile, no subfolder inside the name is created here.
        File file = new File(FileUtils.getImageDir(context), name);
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        return file;
    }
}
