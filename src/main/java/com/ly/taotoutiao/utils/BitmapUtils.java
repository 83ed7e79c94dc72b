package com.ly.taotoutiao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    /**
     * Decodes a drawable resource as RGB_565 straight from its stream, which takes half the memory
     * of the default config and skips density scaling. Null if it cannot be read.
     */
    public static Bitmap readBitmap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = null;
        try {
            is = context.getResources().openRawResource(resId);
            return BitmapFactory.decodeStream(is, null, options);
        } catch (Exception e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
