package com.ly.taotoutiao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享图片与二维码图片
 */
public class ImageUtils {

    /**
     * 分享底图（assets/share_pic.png）加上链接的二维码
     */
    public static Bitmap createShareImage(Context context, String link) {
        Bitmap background = QrCodeUtils.loadAssetBitmap(context, "share_pic.png");
        Bitmap code = QrCodeUtils.createQrCode(link, 320, "utf-8", null, "0", 0xFF000000, 0xFFFFFFFF, null);
        return QrCodeUtils.mergeQrCode(background, code, 200, 524);
    }

    /**
     * 在ImageView中显示内容的二维码
     */
    public static void load(String content, ImageView imageView) {
        int size = Math.max(imageView.getLayoutParams() != null ? imageView.getLayoutParams().width : 0, 400);
        imageView.setImageBitmap(QrCodeUtils.createQrCode(content, size, "utf-8", null, "1", 0xFF000000, 0xFFFFFFFF, null));
    }

    /**
     * 把图片存为相册目录下的png，返回文件；图片为空或写入失败时返回null
     */
    public static File saveBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "taotoutiao_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            LogUtils2.e(ImageUtils.class.getName(), "save bitmap failed", e);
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
