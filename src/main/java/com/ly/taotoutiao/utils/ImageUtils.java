/*
 * Builds share pictures with QrCodeUtils, then shows or stores bitmaps. createShareImage pastes a
 * 320 px QR code onto an asset background at (200, 524), while createCodeBitmap returns a bare 400
 * px code. load hands a URL to Glide, and saveBitmap writes a PNG into a "taotoutiao" folder under
 * the public Pictures directory.
 */
package com.ly.taotoutiao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享图片
 */
public class ImageUtils {

    /**
     * 分享底图（assets/share_pic.png）加上链接的二维码
     */
    public static Bitmap createShareImage(Context context, String link) {
        Bitmap background = QrCodeUtils.loadAssetBitmap(context, "share_pic.png");
        // Produces a 320 px square code with zero quiet-zone margin, black on opaque white,
        // default error correction and no logo.
        Bitmap code = QrCodeUtils.createQrCode(link, 320, "utf-8", null, "0", 0xFF000000, 0xFFFFFFFF, null);
        // If the asset fails to load, mergeQrCode returns the code on its own.
        return QrCodeUtils.mergeQrCode(background, code, 200, 524);
    }

    /**
     * 链接的二维码
     */
    public static Bitmap createCodeBitmap(Context context, String link) {
        // Margin "1" keeps a one-module white border around the standalone code.
        return QrCodeUtils.createQrCode(link, 400, "utf-8", null, "1", 0xFF000000, 0xFFFFFFFF, null);
    }

    /**
     * 在imageView中显示url处的图片
     */
    public static void load(String url, ImageView imageView) {
        // Glide is bound to the view's context, so the request follows that context's lifecycle.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * 以PNG存到相册目录下，文件名取当前时间；失败时返回null
     */
    public static File saveBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "taotoutiao");
        // Returns null when the folder is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) return null;
        // The file name is the current epoch millisecond count plus ".png".
        File file = new File(dir, System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            LogUtils2.e(ImageUtils.class.getName(), "save bitmap failed", e);
            return null;
        } finally {
            // The stream is closed whether or not compression threw; a failure to close is ignored
            // and the file is still returned.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
