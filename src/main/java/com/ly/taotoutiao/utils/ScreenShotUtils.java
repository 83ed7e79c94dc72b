/*
 * Renders one view into a new ARGB bitmap of its current size.
 */
package com.ly.taotoutiao.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 把界面上的一个View画成图片
 */
public class ScreenShotUtils {

    public static Bitmap capture(Activity activity, View view) {
        // A view has zero size until it is laid out, so calling this earlier returns null.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The view and its children are drawn at the bitmap's origin, and areas the view leaves
        // transparent stay transparent.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
