package com.ly.taotoutiao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 邀请二维码的生成、显示与保存
 */
public class ImageUtils {

    private static final int CODE_SIZE = 400;

    /**
     * 邀请链接的二维码图片
     */
    public static Bitmap createCodeBitmap(Context context, String url) {
        return QrCodeUtils.createQrCode(url, CODE_SIZE, "utf-8", null, "1", Color.BLACK, Color.WHITE, null);
    }

    /**
     * 在imageView中显示content的二维码
     */
    public static void load(String content, ImageView imageView) {
        Bitmap bitmap = createCodeBitmap(imageView.getContext(), content);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 保存为PNG到应用的图片目录，文件名取当前时间；失败时返回null
     */
    public static File saveBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        File dir = new File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES), "taotoutiao");
        if (!dir.exists() && !dir.mkdirs()) return null;
        File file = new File(dir, System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
