package com.ly.taotoutiao.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 分享图片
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
}
