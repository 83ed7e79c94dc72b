package com.ly.taotoutiao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成与海报合成
 */
public class QrCodeUtils {

    /**
     * 生成size×size的二维码；errorCorrection为L/M/Q/H，margin为留白格数，logo不为空时画在中间。内容为空或编码失败时返回null
     */
    public static Bitmap createQrCode(String content, int size, String charset, String errorCorrection,
                                      String margin, int colorBlack, int colorWhite, Bitmap logo) {
        if (TextUtils.isEmpty(content) || size <= 0) return null;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        if (!TextUtils.isEmpty(charset)) hints.put(EncodeHintType.CHARACTER_SET, charset);
        if (!TextUtils.isEmpty(errorCorrection)) hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(errorCorrection));
        if (!TextUtils.isEmpty(margin)) hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? colorBlack : colorWhite;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo != null) {
            int logoSize = size / 5;
            Bitmap scaled = Bitmap.createScaledBitmap(logo, logoSize, logoSize, true);
            new Canvas(bitmap).drawBitmap(scaled, (size - logoSize) / 2f, (size - logoSize) / 2f, null);
        }
        return bitmap;
    }

    /**
     * 读取assets中的图片，失败时返回null
     */
    public static Bitmap getAssetBitmap(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 把二维码以(x, y)为左上角画到背景图的副本上
     */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap qrCode, int x, int y) {
        if (background == null) return qrCode;
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        if (qrCode != null) {
            new Canvas(result).drawBitmap(qrCode, x, y, null);
        }
        return result;
    }

    /**
     * 在图片底部居中写一行或多行文字
     */
    public static Bitmap addText(Bitmap bitmap, String text) {
        if (bitmap == null || TextUtils.isEmpty(text)) return bitmap;
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(result.getWidth() / 20f);
        paint.setTextAlign(Paint.Align.CENTER);
        String[] lines = text.split("\n");
        float lineHeight = paint.getTextSize() * 1.3f;
        float y = result.getHeight() - lineHeight * lines.length;
        for (String line : lines) {
            canvas.drawText(line, result.getWidth() / 2f, y, paint);
            y += lineHeight;
        }
        return result;
    }
}
