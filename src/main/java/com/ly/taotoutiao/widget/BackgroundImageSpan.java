/*
 * Replaces a range of text with the same text drawn over a drawable. getSize reports the range's
 * measured width, and draw stretches the drawable across that width and the full line height
 * before drawing the text in its own color.
 */
package com.ly.taotoutiao.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * 文字片段画在图片背景上（图片拉伸到文字大小），文字用给定颜色
 */
public class BackgroundImageSpan extends ReplacementSpan {
    private final Drawable background;
    private final int textColor;

    public BackgroundImageSpan(Drawable background, int textColor) {
        this.background = background;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the line keeps the font's own height, and only the width is
        // reported.
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int width = Math.round(paint.measureText(text, start, end));
        // The drawable spans from top to bottom, which is the whole line height, not only the
        // glyphs.
        background.setBounds((int) x, top, (int) x + width, bottom);
        background.draw(canvas);
        // The paint is shared with the rest of the text, so its color is restored after drawing.
        int oldColor = paint.getColor();
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
        paint.setColor(oldColor);
    }
}
