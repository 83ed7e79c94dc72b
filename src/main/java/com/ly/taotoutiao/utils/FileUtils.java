/*
 * Resolves the app's own cache folders and reads or writes whole files. getImageDir and getPicDir
 * share the same logic and differ only in the subfolder name; each creates its folder on demand.
 * saveFile writes a byte array to a named file. encodeFile reads a file fully into memory and
 * returns it as Base64 that is already URL-encoded for use in form bodies.
 */
package com.ly.taotoutiao.utils;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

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

    /**
     * 分享任务海报的缓存目录（应用外部私有目录下的pictures，不可用时用内部目录）
     */
    public static File getPicDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "pictures");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 把数据写到dir下的name文件并返回它
     */
    public static File saveFile(byte[] data, File dir, String name) throws IOException {
        File file = new File(dir, name);
        File parent = file.getParentFile();
        // Missing parent folders are created first, so a name with subfolders such as "a/b.png"
        // works.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // An existing file with the same name is truncated and overwritten.
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            // Closing in finally releases the stream even when the write throws; the IOException
            // still reaches the caller.
            out.close();
        }
        return file;
    }

    /**
     * 文件内容的Base64文本（已做URL编码，可直接放进表单参数）
     */
    public static String encodeFile(File file) {
        try {
            byte[] data = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            try {
                int read = 0;
                // read may return fewer bytes than requested, so the loop continues until the
                // buffer is full or read returns -1.
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) break;
                    read += n;
                }
            } finally {
                in.close();
            }
            // Base64 can contain '+', '/' and '='. URL-encoding turns them into %2B, %2F and %3D,
            // so a form parser will not read '+' as a space.
            return URLEncoder.encode(Base64.encodeToString(data, Base64.NO_WRAP), "UTF-8");
        } catch (IOException e) {
            // The IOException is wrapped in an unchecked exception, so callers do not need a try
            // block.
            throw new RuntimeException(e);
        }
    }
}
