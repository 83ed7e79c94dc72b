/*
 * Makes QR bitmaps with ZXing and composes share pictures from them. createQrCode encodes text
 * into a BitMatrix, paints each module in one of two colours, and can stamp a centred logo.
 * mergeQrCode draws a code onto a copy of a background, and drawText writes centred lines near the
 * bottom of a picture. loadAssetBitmap reads a picture from assets; asset and encoding failures
 * are logged and return null.
 */
package com.ly.taotoutiao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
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
 * 二维码与分享图：生成二维码、贴到底图上、在图上写字
 */
public class QrCodeUtils {

    /**
     * 读取assets中的图片，失败返回null
     */
    public static Bitmap loadAssetBitmap(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            // decodeStream returns null without throwing when the data is not a decodable image.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            LogUtils2.e(QrCodeUtils.class.getName(), "read asset failed: " + fileName, e);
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
     * 生成size×size的二维码
     *
     * @param charset         内容编码，如utf-8
     * @param errorCorrection 容错级别L/M/Q/H，为空时用默认
     * @param margin          留白（模块数），为空时用默认
     * @param logo            居中的图标，可为空
     */
    public static Bitmap createQrCode(String content, int size, String charset, String errorCorrection, String margin,
                                      int colorBlack, int colorWhite, Bitmap logo) {
        // Empty content or a size of zero or less returns null before anything is encoded.
        if (TextUtils.isEmpty(content) || size <= 0) return null;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        if (!TextUtils.isEmpty(charset)) hints.put(EncodeHintType.CHARACTER_SET, charset);
        // valueOf needs the exact enum name L, M, Q or H; any other text throws
        // IllegalArgumentException, which is not caught here.
        if (!TextUtils.isEmpty(errorCorrection)) hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(errorCorrection));
        // ZXing parses the margin text as an integer number of modules; without it the quiet zone
        // defaults to four modules.
        if (!TextUtils.isEmpty(margin)) hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            // The writer scales the modules by a whole-number factor and centres them in the
            // requested size, filling the rest with white.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            LogUtils2.e(QrCodeUtils.class.getName(), "qr encode failed", e);
            return null;
        }
        // Pixels are stored in row-major order at index y*size+x; for example, with size 320,
        // pixel (10, 2) is at index 650.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? colorBlack : colorWhite;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo != null) {
            // The logo takes a fifth of the side: for size 320 it is 64 px, placed from 128 to 192
            // on both axes. The covered modules must be recoverable at the chosen error-correction
            // level.
            int logoSize = size / 5;
            Canvas canvas = new Canvas(bitmap);
            int left = (size - logoSize) / 2;
            // A null source rectangle scales the whole logo into the target square.
            canvas.drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        }
        return bitmap;
    }

    /**
     * 把二维码画在底图的(x, y)处，返回新图
     */
    public static Bitmap mergeQrCode(Bitmap background, Bitmap qrCode, int x, int y) {
        // Without a background the code is returned alone, which may itself be null.
        if (background == null) return qrCode;
        // Canvas needs a mutable bitmap and decoded bitmaps are usually immutable, so a mutable
        // copy is drawn on and the original is left untouched.
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        if (qrCode != null) {
            // (x, y) is the code's top-left corner in background pixels; the code is not scaled.
            new Canvas(result).drawBitmap(qrCode, x, y, null);
        }
        return result;
    }

    /**
     * 在图的底部居中写字，可含换行
     */
    public static Bitmap drawText(Bitmap bitmap, String text) {
        if (bitmap == null || TextUtils.isEmpty(text)) return bitmap;
        // A mutable input is drawn on directly and returned, so the caller's bitmap changes; an
        // immutable input is copied first.
        Bitmap result = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#333333"));
        // Text size is a twentieth of the width, so a 720 px-wide image gets 36 px text.
        paint.setTextSize(result.getWidth() / 20f);
        paint.setTextAlign(Paint.Align.CENTER);
        String[] lines = text.split("\n");
        float lineHeight = paint.getFontSpacing();
        // drawText takes baselines. With height 1280, spacing 40 and two lines, the baselines are
        // 1200 and 1240, leaving one line of space below the last line.
        float y = result.getHeight() - lineHeight * lines.length;
        for (String line : lines) {
            canvas.drawText(line, result.getWidth() / 2f, y, paint);
            y += lineHeight;
        }
        return result;
    }
}
